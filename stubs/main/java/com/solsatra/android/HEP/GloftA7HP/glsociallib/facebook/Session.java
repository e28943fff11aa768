package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's Session (the embedded social sign-in service, not rebuilt).
// Signing in starts the service's sign-in screen for request code 64206; only a result with
// RESULT_OK and an "access_token" extra, given by a test's own call through onActivityResult,
// opens the session. Any other result refuses the sign-in.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Session
{
	private static Session activeSession;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	public Session(Context context)
	{
	}

	public static Session getActiveSession()
	{
		return activeSession;
	}

	public static void setActiveSession(Session session)
	{
		activeSession = session;
	}

	/** The stand-in caches no token, so a new session always shows the sign-in screen. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback)
	{
		// allowLoginUI is ignored here; in the SDK, false opens a session only from a cached token
		// and gives null without one.
		Session session = new Session(activity);
		setActiveSession(session);
		OpenRequest request = new OpenRequest(activity);
		request.setCallback(callback);
		session.openForRead(request);
		return session;
	}

	/** The stand-in keeps no saved sessions. */
	public static Session restoreSession(Context context, Object tokenCache, StatusCallback callback, Bundle bundle)
	{
		// Always null here; the SDK rebuilds a session that saveSession stored in the bundle.
		return null;
	}

	public static void saveSession(Session session, Bundle bundle)
	{
	}

	public final SessionState getState()
	{
		return state;
	}

	public final boolean isOpened()
	{
		return state == SessionState.OPENED;
	}

	public final boolean isClosed()
	{
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	/** Shows the sign-in screen. */
	public final void openForRead(OpenRequest request)
	{
		callbacks.add(request.callback);
		setState(SessionState.OPENING, null);
		request.activity.startActivityForResult(request.intent, 64206);
	}

	/** The sign-in screen's answer. */
	public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// The request code is ignored here; the SDK acts only on the code of its pending sign-in.
		if (state != SessionState.OPENING)
			return;
		accessToken = (resultCode == Activity.RESULT_OK && data != null) ? data.getStringExtra("access_token") : null;
		setState(accessToken != null ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED,
			accessToken != null ? null : new Exception("sign-in refused"));
	}

	public final void closeAndClearTokenInformation()
	{
		accessToken = null;
		setState(SessionState.CLOSED, null);
	}

	public final void addCallback(StatusCallback callback)
	{
		callbacks.add(callback);
	}

	public final void removeCallback(StatusCallback callback)
	{
		callbacks.remove(callback);
	}

	public final String getAccessToken()
	{
		return accessToken;
	}

	private void setState(SessionState newState, Exception exception)
	{
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(this, newState, exception);
	}
}
