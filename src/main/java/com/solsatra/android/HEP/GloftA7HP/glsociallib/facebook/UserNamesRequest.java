/*
 * Fetches id and name for the users listed in ids. The request goes asynchronously to the empty
 * graph path, where the ids parameter selects the objects, and UserNamesCallback handles the
 * reply.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.os.Bundle;
import android.util.Log;

final class UserNamesRequest implements Runnable
{
	final String ids;

	UserNamesRequest(String ids)
	{
		this.ids = ids;
	}

	@Override
	public final void run()
	{
		String access_token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", access_token);
		params.putString("ids", this.ids);
		// Only id and name are requested, a smaller field set than UserDataRequest asks for.
		params.putString("fields", "id,name");

		Log.i("FacebookAndroidGLSocialLib", "GetUserNames, access_token present: " + (access_token != null));
		UserNamesCallback callback = new UserNamesCallback(this);
		Request request = new Request(Session.getActiveSession(),
		    "", params, HttpMethod.GET, callback);
		request.executeAsync();
	}
}
