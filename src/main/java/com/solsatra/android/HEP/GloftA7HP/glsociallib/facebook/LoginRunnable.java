/*
 * Starts a Facebook login for the shared library instance. It makes sure an active session exists,
 * records that a login was requested, and then opens the session. The library's shared status
 * callback receives the state changes on either opening path.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

final class LoginRunnable implements Runnable
{
    @Override
    public final void run()
    {
        Log.d("FacebookAndroidGLSocialLib", "Login()");

		Session session = Session.getActiveSession();
		// With no active session, one is built for the configured app id and installed as the
		// active session, so later requests can reach it through Session.getActiveSession().
		if (session == null)
		{
			Log.d("FacebookAndroidGLSocialLib", "m_session is null and s_appId is:"+FacebookAndroidGLSocialLib.s_instance.s_appId);
		    SessionBuilder builder = new SessionBuilder(FacebookAndroidGLSocialLib.s_instance.m_context);
			session = builder.setApplicationId(FacebookAndroidGLSocialLib.s_instance.s_appId).build();
			Session.setActiveSession(session);
		}

		Log.d("FacebookAndroidGLSocialLib", "s_instance.m_session.state = "+session.getState());
		// Set on both paths, before any open call runs.
		FacebookAndroidGLSocialLib.s_loginRequested = true;
		Log.d("FacebookAndroidGLSocialLib", "!m_session.isOpened() && !m_session.isClosed() = " + (!session.isOpened() && !session.isClosed()));

		// A session that is neither opened nor closed, such as one just built, is opened for
		// reading with the email permission, trying single sign-on first with a fallback. An
		// opened or closed session goes through openActiveSession instead, with the login UI
		// allowed.
		if(!session.isOpened() && !session.isClosed())
		{
			Log.d("FacebookAndroidGLSocialLib", "permissions");
		    OpenRequest openRequest = new OpenRequest(FacebookAndroidGLSocialLib.s_instance.m_activity);
			openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
			Log.d("FacebookAndroidGLSocialLib", "statusCallback");
		    openRequest.setCallback(FacebookAndroidGLSocialLib.s_statusCallback);
			List<String> permissions = new ArrayList<String>();
			permissions.add("email");
			openRequest.setPermissions(permissions);
			session.openForRead(openRequest);
			Log.d("FacebookAndroidGLSocialLib", "openForRead");
		}
		else
		{
			Log.d("FacebookAndroidGLSocialLib", "openActiveSession");
			Session.openActiveSession(FacebookAndroidGLSocialLib.s_instance.m_activity, true, FacebookAndroidGLSocialLib.s_statusCallback);
		}
    }
}
