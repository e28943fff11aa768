/*
 * Runs the availability request (Request type 0) against BillingServer in four states: stopped, a
 * profile whose pay type is renamed, the SMS profile, and a fresh start with the HTTP profile.
 * Each step awaits only its final answer; the exact lists then check every answer in order.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;

import com.solsatra.billing.BillingServer;
import com.solsatra.engine.Engine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingAvailabilityTest
{
	@Test
	public void availabilityAnswersThePayTypeOfTheProfile() throws Exception
	{
		StartGame.start();
		BillingServer.stop();
		Engine.calls.clear();
		P2CBilling.Request(0, "");
		BillingHost.await("nativeResponse(0,5,)");

		BillingServer.start();
		BillingServer.setCatalog(BillingServer.catalog("sms").replace("name=\"SMS\"", "name=\"WAP\""));
		P2CBilling.Request(0, "");
		BillingHost.await("nativeResponse(0,4,)");

		BillingServer.setCatalog(BillingServer.catalog("sms"));
		// Cleared so the list compared below holds this step's answers only.
		Engine.calls.clear();
		P2CBilling.Request(0, "");
		BillingHost.await("nativeResponse(0,0,)");
		assertEquals(Arrays.asList("nativeResponse(2,0,1)", "nativeResponse(3,0,3.00 EUR)",
				"nativeResponse(4,0,One SMS at 3.00 EUR unlocks the full game.)", "nativeResponse(0,0,)"), Engine.calls);

		// A new process with the HTTP profile; SILENT leaves out only the last answer.
		P2CBilling.available = false;
		P2CBilling.release();
		BillingServer.setCatalog(BillingServer.catalog("http"));
		Engine.calls.clear();
		P2CBilling.Request(0, "SILENT");
		BillingHost.await("nativeResponse(4,0,5.00 EUR are charged to your phone bill.)");
		// Gives any final answer time to arrive, so the list check below would catch it.
		Thread.sleep(200);
		assertEquals(Arrays.asList("nativeResponse(2,0,8)", "nativeResponse(3,0,5.00 EUR)",
				"nativeResponse(4,0,5.00 EUR are charged to your phone bill.)"), Engine.calls);
	}
}
