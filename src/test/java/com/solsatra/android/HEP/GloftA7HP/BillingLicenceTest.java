package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.billing.BillingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingLicenceTest
{
	@Test
	public void licenceCheckAtStartIsRefusedOnce() throws Exception
	{
		StartGame.start();
		BillingHost.await(() -> ValidateP2C.status != -1);
		assertEquals(0, ValidateP2C.status);
		assertEquals(1, BillingServer.requests.stream().filter(r -> r.startsWith("/billing?action=license")).count());

		// A purchase that went through does not pass the licence check.
		BillingServer.setPaid(true);
		assertFalse(SUtils.getLManager().checkLicense());
	}
}
