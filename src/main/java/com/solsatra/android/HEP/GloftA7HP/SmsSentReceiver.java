/*
 * On each sent report, stores the broadcast result code in the static SMS.pendingSends. RESULT_OK
 * only sets the PREFERENCES_GAME_MESSAGE_SEND preference to true in GLGameBInfo. Every other code
 * calls SMS.handleValidateLicense(1, 2131099679), the same call SmsDeliveredReceiver makes on
 * RESULT_CANCELED.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;

final class SmsSentReceiver extends BroadcastReceiver {
	
   final SMS sms;
   
   SmsSentReceiver(SMS smsparam)
   {
      super();
      sms = smsparam;
   }
   
   public final void onReceive(Context context, Intent intent)
   {
      SMS.pendingSends=getResultCode();
      switch(SMS.pendingSends)
	      {
		   case Activity.RESULT_OK:			  
			  // A successful send does not call handleValidateLicense here; the call with 2 comes
			  // from SmsDeliveredReceiver when it receives RESULT_OK.
			  SUtils.setPreference("PREFERENCES_GAME_MESSAGE_SEND", true, "GLGameBInfo");  
			  break;
		   // The four named SmsManager errors and the default case all make the same call, so the
		   // switch only separates success from failure.
		   case android.telephony.SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			  SMS.handleValidateLicense(1, 2131099679);
			  break;
		   case android.telephony.SmsManager.RESULT_ERROR_NO_SERVICE:
			  SMS.handleValidateLicense(1, 2131099679);
			  break;
		   case android.telephony.SmsManager.RESULT_ERROR_NULL_PDU:
		      SMS.handleValidateLicense(1, 2131099679);
		      break;
		   case android.telephony.SmsManager.RESULT_ERROR_RADIO_OFF:
			  SMS.handleValidateLicense(1, 2131099679);
			  break;
		   default:  	
			  SMS.handleValidateLicense(1, 2131099679);
			  break;
	      }
   }
   
}
