/*
 * Holds only the activity given at construction; nativeInit has no Java body and comes from the
 * engine's native library.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.app.Activity;

/**
 * The engine's platform binding: holds the game activity; nativeInit tells the engine it is ready.
 */
public class PlatformAndroid
{
	final Activity m_activity;

	public PlatformAndroid(Activity activity)
	{
		m_activity = activity;
	}

	public static native void nativeInit();
}
