/*
 * Drives HTTP purchases through P2CBilling against BillingServer, with Robolectric's connectivity
 * and Wi-Fi shadows standing for the phone's radios. A purchase turns Wi-Fi off and waits for a
 * mobile connection. setMobile switches that connection, BillingHost.await polls for an engine
 * call or a condition, and purchases() counts the purchase requests BillingServer has logged. The
 * count runs over the whole test: 1 after the unpaid purchase, 2 after the paid one, and still 2
 * after the timeout.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.solsatra.billing.BillingServer;
import com.solsatra.engine.Engine;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BillingHttpTest
{
	@Test
	public void httpPurchaseWaitsForTheMobileConnection() throws Exception
	{
		GLGame game = BillingHost.start("http");
		WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		setMobile(game, false);
		Engine.calls.clear();
		P2CBilling.Request(1, "");
		BillingHost.await(() -> !wifi.isWifiEnabled());
		// If a purchase request were sent while the mobile network is down, this pause gives it
		// time to reach BillingServer before the count below is checked.
		Thread.sleep(300);
		assertFalse(wifi.isWifiEnabled());
		assertEquals(0, purchases());
		setMobile(game, true);
		BillingHost.await("nativeResponse(1,1,)");
		assertEquals(1, purchases());
		assertTrue(wifi.isWifiEnabled());

		BillingServer.setPaid(true);
		P2CBilling.Request(1, "");
		BillingHost.await("nativeResponse(1,0,)");

		// No mobile connection within 30 s: (1,6) and Wi-Fi back on, nothing bought.
		Engine.calls.clear();
		setMobile(game, false);
		P2CBilling.Request(1, "");
		BillingHost.await(() -> !wifi.isWifiEnabled());
		// Advances the main looper's clock by 31 s, past the 30 s wait, so the timeout runs
		// without the test really waiting half a minute.
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		BillingHost.await("nativeResponse(1,6,)");
		assertTrue(wifi.isWifiEnabled());
		assertEquals(2, purchases());

		// A page instead of the server's answer buys nothing.
		setMobile(game, true);
		BillingServer.setPage("<html><body>Sign in to use this Wi-Fi</body></html>");
		P2CBilling.Request(1, "");
		BillingHost.await("nativeResponse(1,1,)");
	}

	private static long purchases()
	{
		// Counts every logged request with the purchase prefix since BillingHost.start, so each
		// expected value includes the earlier purchases.
		return BillingServer.requests.stream().filter(r -> r.startsWith("/billing?action=purchase")).count();
	}

	private static void setMobile(Context context, boolean connected)
	{
		// Replaces only the mobile entry of the shadowed ConnectivityManager with a connected or
		// disconnected NetworkInfo; the Wi-Fi side is left to WifiManager.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}
}
