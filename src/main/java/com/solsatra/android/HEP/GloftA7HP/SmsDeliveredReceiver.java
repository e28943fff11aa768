/*
 * On each delivery report, stores the broadcast result code in the static SMS.deliveredCount. It
 * then calls SMS.handleValidateLicense(2, 0) for RESULT_OK and SMS.handleValidateLicense(1,
 * 2131099679) for RESULT_CANCELED; any other code is stored but triggers no call.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SmsDeliveredReceiver extends BroadcastReceiver{
	
   final SMS sms;
   
   SmsDeliveredReceiver(SMS smsparam)
   {
      super();
      sms = smsparam;
   }
      
   public final void onReceive(Context context, Intent intent)
   {
      SMS.deliveredCount=getResultCode();
      switch(SMS.deliveredCount)
	      {
		   	case Activity.RESULT_OK:			  
		   		SMS.handleValidateLicense(2, 0);
		   		break;
		   	case Activity.RESULT_CANCELED:
		   		SMS.handleValidateLicense(1, 2131099679);
		   		break;
		   	default:
		  
	      }
   }
   
}
