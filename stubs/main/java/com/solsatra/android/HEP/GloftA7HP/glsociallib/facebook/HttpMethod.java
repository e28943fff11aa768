package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's HttpMethod (the embedded social sign-in service, not rebuilt).

public enum HttpMethod
{
	/**
	 * The SDK also has POST and DELETE.
	 */
	GET
}
