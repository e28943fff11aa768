/*
 * Follows a paid WO purchase. Launching PayTypeWO loads the billing URL with device headers. The
 * redirect carrying result=successful leads to the engine's success answer and the activity
 * finishing. A later launch sends the same verify header but a new tnbid.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;
import com.solsatra.billing.BillingServer;
import com.solsatra.engine.Engine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BillingWoTest
{
	@Test
	public void woPurchaseEndsWithTheLicenceCheck() throws Exception
	{
		GLGame game = BillingHost.start("wo");
		BillingServer.setPaid(true);
		PayTypeWO wo = BillingHost.launchWo(game);
		ShadowWebView web = shadowOf(PayTypeWO.webView);
		String url = XPlayer.getServerUrl() + "/billing?game=A7HP&msisdn=" + Device.getLineNumber() + "&imei=" + Device.getIMEI()
				+ "&from=UNLOCK_&igagame=A7HP&b=ppdwap|A7HP|90001";
		assertEquals(url, web.getLastLoadedUrl());
		// Copied, so the first launch's values survive for the comparison at the end, after the
		// second launch loads the page again.
		Map<String, String> headers = new HashMap<String, String>(web.getLastAdditionalHttpHeaders());
		assertEquals(Device.getIMEI(), headers.get("x-up-gl-imei"));
		// x-up-gl-verify must be exactly 32 lowercase hex digits, which is 16 bytes; x-up-gl-tnbid
		// must have at least 64.
		assertTrue(headers.get("x-up-gl-verify").matches("[0-9a-f]{32}") && headers.get("x-up-gl-tnbid").matches("[0-9a-f]{64,}"));

		Engine.calls.clear();
		WebViewClient client = web.getWebViewClient();
		// The redirect with result=successful is offered first, then onPageFinished with the web
		// view's current URL completes it. Together they give the (2,0,9) call followed by (1,0,).
		client.shouldOverrideUrlLoading(PayTypeWO.webView, url + "&result=successful&id=42");
		client.onPageFinished(PayTypeWO.webView, PayTypeWO.webView.getUrl());
		BillingHost.await("nativeResponse(1,0,)");
		assertEquals(Arrays.asList("nativeResponse(2,0,9)", "nativeResponse(1,0,)"), Engine.calls);
		BillingHost.await(wo::isFinishing);

		// A second purchase, at another time: another token for the same device.
		Thread.sleep(1100);
		BillingHost.launchWo(game);
		Map<String, String> again = shadowOf(PayTypeWO.webView).getLastAdditionalHttpHeaders();
		assertEquals(headers.get("x-up-gl-verify"), again.get("x-up-gl-verify"));
		assertNotEquals(headers.get("x-up-gl-tnbid"), again.get("x-up-gl-tnbid"));
	}
}
