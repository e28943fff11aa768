/*
 * Receives the reply to the user names lookup sent by UserNamesRequest, logs it, and passes it to
 * the shared response parser under the "GetUserNames" tag.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.util.Log;

final class UserNamesCallback implements RequestCallback
{
	final UserNamesRequest request;

	UserNamesCallback(UserNamesRequest request)
	{
		this.request = request;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetUserNames");
	}
}
