/*
 * In demo mode, checks the license off the UI thread and publishes the result in the static
 * status: -1 while checking or unchecked, 1 valid, 0 not. The task returns whether the check ran.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.os.AsyncTask;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;

class ValidateP2C extends AsyncTask<Object, Object, Object> {

	public static int status = -1;

	@Override
	protected Object doInBackground(Object... arg0) {
		if (SUtils.getLManager().isDemo()) {
			// Reset first so readers see the pending value while checkLicense is running.
			status = -1;
			status = SUtils.getLManager().checkLicense() ? 1 : 0;
			return true;
		}
		return false;
	}

	private static Boolean checkDemoInBackground() {
		if (SUtils.getLManager().isDemo()) {
			status = -1;
			status = SUtils.getLManager().checkLicense() ? 1 : 0;
			return true;
		}
		return false;
	}
}
