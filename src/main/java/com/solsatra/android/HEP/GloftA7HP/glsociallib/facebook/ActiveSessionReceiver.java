/*
 * Keeps the helper's callback attached to whichever session is active: the session-set action
 * attaches it, and every other action received detaches it. A broadcast is ignored when there is
 * no active session or the helper has no callback.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Adds the helper's status callback to the session when a session is made active and removes it
 * when one is unset. The byte argument only marks the constructor the helper calls.
 */
final class ActiveSessionReceiver extends BroadcastReceiver
{
	final UiLifecycleHelper helper;

	ActiveSessionReceiver(UiLifecycleHelper helper, byte unused)
	{
		this.helper = helper;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Session session = Session.getActiveSession();
		if (session == null || this.helper.callback == null)
			return;
		if ("APP_PACKAGE.glsociallib.facebook.sdk.ACTIVE_SESSION_SET".equals(intent.getAction()))
			session.addCallback(this.helper.callback);
		else
			session.removeCallback(this.helper.callback);
	}
}
