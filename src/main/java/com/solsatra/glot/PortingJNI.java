/*
 * Init has no Java body; the engine's native library supplies it.
 */
package com.solsatra.glot;

import android.app.Activity;

/**
 * Engine bindings for the porting layer.
 */
public class PortingJNI
{
	public static native void Init(Activity activity);
}
