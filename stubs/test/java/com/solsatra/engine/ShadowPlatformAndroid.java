package com.solsatra.engine;

import com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.PlatformAndroid;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine's platform native: records the call in Engine.calls.
 */
@Implements(PlatformAndroid.class)
public class ShadowPlatformAndroid
{
	@Implementation
	protected static void nativeInit()
	{
		Engine.record("PlatformAndroid.nativeInit");
	}
}
