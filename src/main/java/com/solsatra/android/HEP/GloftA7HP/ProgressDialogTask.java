/*
 * Shows the spinner dialog stored in PayTypeWO.progressDialog, creating it once and reusing it
 * after that. A failure in show() is swallowed.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.ProgressDialog;

final class ProgressDialogTask implements Runnable {
	final PayTypeWO payType;

	ProgressDialogTask(PayTypeWO payType) {
		this.payType = payType;
	}

	public final void run() {
		if (payType.progressDialog == null) {
			payType.progressDialog = new ProgressDialog(payType);
		}
		payType.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		payType.progressDialog.setMessage(payType.getString(R.string.pay_waiting));
		try {
			payType.progressDialog.show();
		} catch (Exception e) {
			// nothing
		}
	}
}
