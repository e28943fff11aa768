/*
 * Covers the ways a WO payment page ends without a purchase: Back, a page-load error, and the
 * system destroying the activity. Back answers the engine with (1,7,). A load error shows the
 * connection-error dialog, and its positive button closes the retried activity with state 1 and no
 * engine call. Destroying an activity that is still waiting must end the polling thread it
 * started.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solsatra.engine.Engine;

import java.util.Arrays;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingWoErrorsTest
{
	@Test
	public void backCancelsAndAPageErrorOffersRetry() throws Exception
	{
		GLGame game = BillingHost.start("wo");
		Engine.calls.clear();
		PayTypeWO wo = BillingHost.launchWo(game);
		// onKeyUp must report Back as consumed, and the engine must then get the cancel answer.
		assertTrue(wo.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		BillingHost.await("nativeResponse(1,7,)");
		BillingHost.await(wo::isFinishing);

		Engine.calls.clear();
		PayTypeWO retried = BillingHost.launchWo(game);
		shadowOf(PayTypeWO.webView).getWebViewClient().onReceivedError(PayTypeWO.webView, -2, "no host", "http://127.0.0.1/");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(game.getString(R.string.pay_connection_error), dialog.getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		BillingHost.await(retried::isFinishing);
		assertEquals(1, retried.state);
		// The retry button closes the activity without sending any answer to the engine.
		assertEquals(Arrays.asList(), Engine.calls);

		// Closed by the system while it waits, its polling thread ends.
		Set<Thread> others = BillingHost.pollers(PayTypeWO.class);
		BillingHost.launchWo(game);
		assertTrue(BillingHost.destroyEndsPoller(BillingHost.woController, others));
	}
}
