/*
 * Looks up the configured app id as a graph path on the active session and sends it
 * asynchronously, with AppCallback handling the reply.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

final class AppRequest implements Runnable
{
	@Override
	public final void run()
	{
		AppCallback callback = new AppCallback(this);
		Request request = Request.newGraphPathRequest(Session.getActiveSession(), FacebookAndroidGLSocialLib.s_instance.s_appId, callback);
		request.executeAsync();
	}
}
