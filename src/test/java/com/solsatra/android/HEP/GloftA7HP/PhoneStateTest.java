/*
 * Plays call states into the telephony shadow and checks Game.callEndedFromRinging: it is true
 * when a ringing call goes straight to idle and false when the call was answered (offhook) before
 * idle.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateTest
{
	@Test
	public void callEndedFromRingingOnlyWhenNotAnswered() throws Exception
	{
		GLGame game = StartGame.start();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(Game.callEndedFromRinging);
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		// Offhook between ringing and idle marks the call as answered, so the flag ends up false.
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(Game.callEndedFromRinging);
	}
}
