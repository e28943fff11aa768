/*
 * Ties the active Facebook session to an activity's lifecycle. onCreate makes sure an active
 * session exists, restoring it from saved state where possible, and registers a local broadcast
 * receiver for active-session set and unset events. onDestroy unregisters that same receiver, so
 * the two must be paired. onResume attaches the status callback to the active session and onPause
 * detaches it, so the callback hears state changes only between them. onActivityResult forwards
 * login results to the session, and onSaveInstanceState writes the session into the outgoing
 * bundle.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class UiLifecycleHelper
{
	private static final String NULL_ACTIVITY_MESSAGE = "activity cannot be null";
	/**
	 * May be null; onResume and onPause then skip adding or removing it.
	 */
	final StatusCallback callback;
	private final Activity activity;
	private final LocalBroadcastManager broadcastManager;
	private final BroadcastReceiver activeSessionReceiver;

	UiLifecycleHelper(Activity activity, StatusCallback callback)
	{
		// The activity is needed to create or restore a session and to get the broadcast manager,
		// so null is rejected at once.
		if (activity == null) {
			throw new IllegalArgumentException(NULL_ACTIVITY_MESSAGE);
		}
		this.activity = activity;
		this.callback = callback;
		this.activeSessionReceiver = new ActiveSessionReceiver(this, (byte) 0);
		this.broadcastManager = LocalBroadcastManager.getInstance(activity);
	}

	private void onResume()
	{
		Session session = Session.getActiveSession();
		if (session != null) {
			if (this.callback != null) {
				session.addCallback(this.callback);
			}
			// a session whose token was loaded from the cache is opened right away
			if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState())) {
				session.openForRead(null);
			}
		}
	}

	private void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Session session = Session.getActiveSession();
		if (session != null)
			session.onActivityResult(this.activity, requestCode, resultCode, data);
	}

	void onCreate(Bundle savedInstanceState)
	{
		Session session = Session.getActiveSession();
		// An existing active session is kept as it is. Otherwise a saved session is restored,
		// falling back to a new session tied to this activity.
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(this.activity, null, this.callback, savedInstanceState);
			}

			if (session == null) {
				session = new Session(this.activity);
			}
			Session.setActiveSession(session);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("APP_PACKAGE.glsociallib.facebook.sdk.ACTIVE_SESSION_SET");
		filter.addAction("APP_PACKAGE.glsociallib.facebook.sdk.ACTIVE_SESSION_UNSET");
		this.broadcastManager.registerReceiver(this.activeSessionReceiver, filter);
	}

	private void onPause()
	{
		if (this.callback != null) {
			Session session = Session.getActiveSession();
			if (session != null)
				session.removeCallback(this.callback);
		}
	}

	private void onDestroy()
	{
		// Must follow onCreate, which registered this receiver.
		this.broadcastManager.unregisterReceiver(this.activeSessionReceiver);
	}

	private static void onSaveInstanceState(Bundle outState)
	{
		Session.saveSession(Session.getActiveSession(), outState);
	}
}
