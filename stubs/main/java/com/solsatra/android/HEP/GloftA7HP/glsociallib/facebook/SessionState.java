package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's SessionState (the embedded social sign-in service, not rebuilt).

public enum SessionState
{
	/**
	 * Lacks the SDK's OPENED_TOKEN_UPDATED state.
	 */
	CREATED, CREATED_TOKEN_LOADED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
