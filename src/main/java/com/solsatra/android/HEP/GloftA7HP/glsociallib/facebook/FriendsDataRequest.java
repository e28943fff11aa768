/*
 * Builds one FQL query for a page of the current user's friends and sends it asynchronously
 * through the active session's /fql endpoint. The query asks for uid, name, profile update time,
 * sex and picture, and FriendsDataCallback handles the reply. The four constructor values fix the
 * query, so each instance describes exactly one page.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.os.Bundle;
import android.util.Log;

final class FriendsDataRequest implements Runnable
{
	final boolean filterAppUsers;
	final boolean appUsersOnly;
	final int limit;
	final int offset;

	FriendsDataRequest(boolean filterAppUsers, boolean appUsersOnly, int limit, int offset)
	{
		this.filterAppUsers = filterAppUsers;
		this.appUsersOnly = appUsersOnly;
		this.limit = limit;
		this.offset = offset;
	}

	@Override
	public final void run()
	{
		String access_token = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle params = new Bundle();
		params.putString("access_token", access_token);

		Log.i("FacebookAndroidGLSocialLib", "GetFriendsData, access_token present: " + (access_token != null));
		// request user data from Facebook for user's friends
		String fqlQuery = "SELECT uid,name,profile_update_time,sex,pic FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";

		// An is_app_user clause is added only when filterAppUsers is false, and appUsersOnly
		// chooses its value; when filterAppUsers is true, friends come back whether or not they
		// use the app.
		if (!this.filterAppUsers) {
			fqlQuery += " AND is_app_user = ";
			if (this.appUsersOnly) {
				fqlQuery += "1";
			} else {
				fqlQuery += "0";
			}
		}

		// Paging comes after any is_app_user clause because LIMIT must follow the WHERE
		// conditions. For example, filterAppUsers false, appUsersOnly true, limit 20 and offset 40
		// end the query with " AND is_app_user = 1 LIMIT 20 OFFSET 40".
		fqlQuery += (" LIMIT " + this.limit + " OFFSET " + this.offset);

		Log.i("FacebookAndroidGLSocialLib", "GetFriendsData, queryString: " + fqlQuery);
		params.putString("q", fqlQuery);
		FriendsDataCallback callback = new FriendsDataCallback(this);
		Request request = new Request(Session.getActiveSession(),
		    "/fql", params, HttpMethod.GET, callback);
		request.executeAsync();
	}
}
