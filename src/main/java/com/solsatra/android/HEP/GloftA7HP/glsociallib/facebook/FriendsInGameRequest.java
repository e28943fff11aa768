/*
 * Sends one FQL query asynchronously through the active session's /fql endpoint. It asks only for
 * the uids of the current user's friends who are marked as app users, and FriendsInGameCallback
 * handles the reply.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.os.Bundle;
import android.util.Log;

final class FriendsInGameRequest implements Runnable
{
	@Override
	public final void run()
	{
		String access_token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", access_token);
		// request the users of friends of the current user that play this app
		String fqlQuery = "SELECT uid FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) AND is_app_user = 1";
		params.putString("q", fqlQuery);
		// Only whether a token exists is logged, not the token itself.
		Log.i("FacebookAndroidGLSocialLib", "GetFriendsInGame, access_token present: " + (access_token != null));
		FriendsInGameCallback callback = new FriendsInGameCallback(this);
		Request request = new Request(Session.getActiveSession(),
		    "/fql", params, HttpMethod.GET, callback);
		request.executeAsync();
	}
}
