/*
 * Logs the user out. It marks that a logout was requested, closes the active session and clears
 * its stored token unless it is already closed, and then reports "Logged out successfully" to
 * native code.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.util.Log;

final class LogoutRunnable
    implements Runnable
{

    @Override
    public final void run()
    {
        Log.d("FacebookAndroidGLSocialLib", "Logout()");
        FacebookAndroidGLSocialLib.s_logoutRequested = true;
		Session session = Session.getActiveSession();
        if(!session.isClosed())
            session.closeAndClearTokenInformation();
        // Native code is notified whether or not the session needed closing.
        FacebookAndroidGLSocialLib.nativeOnFBDataLoad("Logged out successfully");
        Log.d("FacebookAndroidGLSocialLib", "Logged out successfully");
    }
}
