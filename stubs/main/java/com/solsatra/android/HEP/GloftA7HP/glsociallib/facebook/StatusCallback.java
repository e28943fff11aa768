package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's Session.StatusCallback (the embedded social sign-in service, not rebuilt).

public interface StatusCallback
{
	void call(Session session, SessionState state, Exception exception);
}
