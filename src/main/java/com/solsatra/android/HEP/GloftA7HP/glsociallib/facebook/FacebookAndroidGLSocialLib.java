/*
 * The constructor must run before any static entry point, since each one reaches the activity
 * through s_instance; a later construction replaces it. Entry points only post a runnable and
 * return, so the work and its answer come later on the UI thread. Answers go back as one JSON
 * string built by OnDataLoad, except login, which s_statusCallback reports as a plain sentence.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solsatra.android.HEP.GloftA7HP.R;

import org.json.JSONObject;

/**
 * The engine's social library. The engine starts each job through a static entry point, which runs
 * it on the UI thread, and hears every answer through nativeOnFBDataLoad.
 */
public class FacebookAndroidGLSocialLib
{
	public static FacebookAndroidGLSocialLib s_instance;
	public static boolean s_loginRequested;
	public static boolean s_logoutRequested;
	// A requested login is reported once, when the sign-in is opened or refused.
	public static StatusCallback s_statusCallback = new StatusCallback()
	{
		@Override
		public void call(Session session, SessionState state, Exception exception)
		{
			Log.d("FacebookAndroidGLSocialLib", "StatusCallback state = " + state);
			// Intermediate states such as opening are ignored and leave the flag set. The flag is
			// cleared before reporting, so later state changes send nothing.
			if (s_loginRequested && (session.isOpened() || session.isClosed()))
			{
				s_loginRequested = false;
				nativeOnFBDataLoad(session.isOpened() ? "Logged in successfully" : "Login failed");
			}
		}
	};
	String s_appId;
	Context m_context;
	Activity m_activity;

	public FacebookAndroidGLSocialLib(Activity activity, Context context)
	{
		s_instance = this;
		m_activity = activity;
		m_context = context;
		s_appId = context.getString(R.string.facebook_app_id);
		// The helper is created and started here, but no reference to it is kept.
		new UiLifecycleHelper(activity, null).onCreate(null);
	}

	public static native void nativeInit();

	public static native void nativeOnFBDataLoad(String data);

	public static String getAccessToken()
	{
		Session session = Session.getActiveSession();
		return session == null ? null : session.getAccessToken();
	}

	public static void ParseServerResponse(Response response, String tag)
	{
		OnDataLoad(tag, response.getBody(), response.getError());
	}

	// The engine gets {"tag":tag,"data":body}, or {"tag":tag,"error":message} when the job failed.
	static void OnDataLoad(String tag, String body, String error)
	{
		// Tag and error are quoted as JSON strings, but body goes in as it is and so must already
		// be JSON: tag "GetApp" with body {"id":"1"} gives {"tag":"GetApp","data":{"id":"1"}}.
		nativeOnFBDataLoad("{\"tag\":" + JSONObject.quote(tag)
			+ (error != null ? ",\"error\":" + JSONObject.quote(error) : ",\"data\":" + body) + "}");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Session session = Session.getActiveSession();
		// Without an active session the result is dropped.
		if (session != null)
			session.onActivityResult(m_activity, requestCode, resultCode, data);
	}

	public static void Login()
	{
		s_instance.m_activity.runOnUiThread(new LoginRunnable());
	}

	public static void Logout()
	{
		s_instance.m_activity.runOnUiThread(new LogoutRunnable());
	}

	public static void GetApp()
	{
		s_instance.m_activity.runOnUiThread(new AppRequest());
	}

	public static void GetFriendsData(boolean filterAppUsers, boolean appUsersOnly, int limit, int offset)
	{
		s_instance.m_activity.runOnUiThread(new FriendsDataRequest(filterAppUsers, appUsersOnly, limit, offset));
	}

	public static void GetFriendsInGame()
	{
		s_instance.m_activity.runOnUiThread(new FriendsInGameRequest());
	}

	public static void GetUserData(String ids)
	{
		s_instance.m_activity.runOnUiThread(new UserDataRequest(ids));
	}

	public static void GetUserNames(String ids)
	{
		s_instance.m_activity.runOnUiThread(new UserNamesRequest(ids));
	}

	public static void ShowShareDialog(String message, String to)
	{
		s_instance.m_activity.runOnUiThread(new ShareDialogRunnable(message, to));
	}
}
