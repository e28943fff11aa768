/*
 * Fetches id, name, picture and gender for the users listed in ids. The request goes
 * asynchronously to the empty graph path, where the ids parameter selects the objects, and
 * UserDataCallback handles the reply.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.os.Bundle;
import android.util.Log;

final class UserDataRequest implements Runnable
{
	final String ids;

	UserDataRequest(String ids)
	{
		this.ids = ids;
	}

	@Override
	public final void run()
	{
		String access_token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", access_token);
		// ids is passed through unchanged, so the caller is responsible for its format.
		params.putString("ids", this.ids);
		params.putString("fields", "id,name,picture,gender");

		Log.i("FacebookAndroidGLSocialLib", "GetUserData, access_token present: " + (access_token != null));
		UserDataCallback callback = new UserDataCallback(this);
		Request request = new Request(Session.getActiveSession(),
		    "", params, HttpMethod.GET, callback);
		request.executeAsync();
	}
}
