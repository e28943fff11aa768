/*
 * Receives the reply to the user data lookup sent by UserDataRequest, logs it, and passes it to
 * the shared response parser under the "GetUserData" tag.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.util.Log;

final class UserDataCallback implements RequestCallback
{
	final UserDataRequest request;

	UserDataCallback(UserDataRequest request)
	{
		this.request = request;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetUserData");
	}
}
