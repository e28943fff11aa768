/*
 * Receives the reply to the in-game friends query sent by FriendsInGameRequest, logs it, and
 * passes it to the shared response parser under the "GetFriendsInGame" tag.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.util.Log;

final class FriendsInGameCallback implements RequestCallback
{
	final FriendsInGameRequest request;

	FriendsInGameCallback(FriendsInGameRequest request)
	{
		this.request = request;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetFriendsInGame");
	}
}
