package com.solsatra.engine;

import com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.FacebookAndroidGLSocialLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine's social-library natives: records each call in Engine.calls.
 */
@Implements(FacebookAndroidGLSocialLib.class)
public class ShadowFacebookAndroidGLSocialLib
{
	@Implementation
	protected static void nativeInit()
	{
		Engine.record("FacebookAndroidGLSocialLib.nativeInit");
	}

	@Implementation
	protected static void nativeOnFBDataLoad(String data)
	{
		Engine.record("nativeOnFBDataLoad", data);
	}
}
