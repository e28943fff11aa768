/*
 * Creates and shows the builder's dialog when run, so the call can be posted to the UI thread.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.AlertDialog;

final class ShowDialogRunnable implements Runnable
{
	private final AlertDialog.Builder builder;

	ShowDialogRunnable(AlertDialog.Builder builder)
	{
		this.builder = builder;
	}

	@Override
	public final void run()
	{
		builder.show();
	}
}
