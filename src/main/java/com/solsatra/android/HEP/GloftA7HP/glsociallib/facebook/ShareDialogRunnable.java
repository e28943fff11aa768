/*
 * Shows a web dialog on the library's activity for the active session. The dialog carries the app
 * id and the message and recipient given at construction, and ShareDialogListener receives the
 * outcome.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.os.Bundle;

import com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.widget.WebDialogBuilder;

final class ShareDialogRunnable implements Runnable
{
	final String message;
	final String to;

	ShareDialogRunnable(String message, String to)
	{
		this.message = message;
		this.to = to;
	}

	@Override
	public final void run()
	{
		Bundle bundle = new Bundle();
		bundle.putString("app_id", FacebookAndroidGLSocialLib.s_instance.s_appId);
		bundle.putString("message", this.message);
		bundle.putString("to", this.to);
		new WebDialogBuilder(FacebookAndroidGLSocialLib.s_instance.m_activity, Session.getActiveSession(), bundle).setOnCompleteListener(new ShareDialogListener(this)).build().show();
	}
}
