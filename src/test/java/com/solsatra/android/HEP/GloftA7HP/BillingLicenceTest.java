/*
 * Restarts billing thirty times while the engine's availability request lands during the licence
 * check. Each start must end with status 0 and one (0,0) answer, and the log must hold exactly one
 * licence request per start, 30 in all. The licence manager is then asked directly how it judges a
 * paid purchase and a page that is not the server's answer.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.billing.BillingServer;
import com.solsatra.engine.Engine;
import com.solsatra.engine.ShadowP2CBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingLicenceTest
{
	@Test
	public void licenceCheckAtStartIsRefusedOnce() throws Exception
	{
		// The engine asks for availability at nativeInit, while the licence check runs.
		ShadowP2CBilling.requestAtInit = true;
		GLGame game = StartGame.start();
		for (int i = 0; i < 30; i++)
		{
			// Each reset matters: status -1 and a cleared call list make the two awaits below wait
			// for this run, instead of matching the previous run's result.
			if (i > 0)
			{
				// The same start again: a new billing, the licence check, then the engine's init.
				P2CBilling.release();
				P2CBilling.available = false;
				ValidateP2C.status = -1;
				Engine.calls.clear();
				Game.ValidateP2C_AsyncTask();
				P2CBilling.init(game);
			}
			BillingHost.await(() -> ValidateP2C.status != -1);
			BillingHost.await("nativeResponse(0,0,)");
			assertEquals(0, ValidateP2C.status);
		}
		// Thirty starts and thirty licence requests show that no start skipped the check and none
		// repeated it.
		assertEquals(30, BillingServer.requests.stream().filter(r -> r.startsWith("/billing?action=license")).count());

		// A purchase that went through does not pass the licence check.
		BillingServer.setPaid(true);
		assertFalse(SUtils.getLManager().checkLicense());
		assertTrue(SUtils.getLManager().isLicensed());
		// A page instead of the server's answer passes neither.
		BillingServer.setPage("<html><body>Sign in to use this Wi-Fi</body></html>");
		assertFalse(SUtils.getLManager().checkLicense());
		assertFalse(SUtils.getLManager().isLicensed());
	}
}
