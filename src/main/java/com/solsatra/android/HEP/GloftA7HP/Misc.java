/*
 * Declares native methods only; the engine library must be loaded before either is called.
 */
package com.solsatra.android.HEP.GloftA7HP;

/**
 * Engine bindings for the video player and the template layer.
 */
public class Misc
{
	public static native void initVideoPlayer();

	public static native void initTemplateJNI();
}
