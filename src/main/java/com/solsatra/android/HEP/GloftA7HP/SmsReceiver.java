/*
 * Handles incoming SMS broadcasts by rebuilding each PDU into a message. For every body the
 * license manager recognises as a license message, it clears the pending-message preference,
 * reports validation through SMS.handleValidateLicense, and records a purchase success.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA7HP.billing.common.LManager;

public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SUtils.setContext(context); 
		Bundle bundle = intent.getExtras();
		if (bundle != null) {

			// Assumes the extras carry a "pdus" array; a bundle without one makes the length read
			// below throw NullPointerException.
			Object[] pdus = (Object[]) bundle.get("pdus");

			SmsMessage[] messages = new SmsMessage[pdus.length];

			for (int i = 0; i < messages.length; i++) {
				messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				String message = (messages[i].getMessageBody()).toString();

				if (SUtils.getLManager().isLicenseMessage(message)) {
					SUtils.setPreference("PREFERENCES_GAME_MESSAGE_SEND", false, "GLGameBInfo");
					// Failures in validation or tracking are swallowed, so the remaining messages
					// of the same broadcast are still checked.
					try {
						SMS.handleValidateLicense(0, R.string.SMS_MESSAGE_RECEIVED);
						// Tracking SMS purchase Success
						SUtils.getLManager();  
						LManager.TrackingPurchaseSuccess();
					} catch (Exception exc) {
					}
				}
			}
		}
	}
}
