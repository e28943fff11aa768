/*
 * Handles the retry button of PayWebViewClient's connection error dialog. Any click returns the
 * host activity to its stepPrepare state, whichever button was pressed.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
	final PayWebViewClient client;

	RetryDialogListener(PayWebViewClient client) {
		this.client = client;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		client.hostActivity.setState(client.hostActivity.stepPrepare);
	}
}
