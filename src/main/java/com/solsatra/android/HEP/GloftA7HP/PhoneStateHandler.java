/*
 * Tracks the call state in Game.lastCallState and sets Game.callEndedFromRinging when the phone
 * goes idle.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class PhoneStateHandler extends PhoneStateListener
{
	PhoneStateHandler(Game parent)
	{
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		switch(state)
		{
			case TelephonyManager.CALL_STATE_IDLE: // = 0
				// lastCallState is read before it is overwritten below. Ringing then idle gives
				// true; idle after any other state, such as off-hook, gives false.
				if(Game.lastCallState == TelephonyManager.CALL_STATE_RINGING) // == 1
				{
					// Ringing to idle
					Game.callEndedFromRinging = true;
				}
				else
				{
					Game.callEndedFromRinging = false;
				}

				break;

			case TelephonyManager.CALL_STATE_RINGING: //  == 1
				break;
		}

		Game.lastCallState = state;
	}
}
