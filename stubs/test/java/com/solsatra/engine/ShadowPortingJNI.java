package com.solsatra.engine;

import android.app.Activity;

import com.solsatra.glot.PortingJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine behind PortingJNI: each call is recorded in Engine.calls.
 */
@Implements(PortingJNI.class)
public class ShadowPortingJNI
{
	@Implementation
	protected static void Init(Activity activity)
	{
		Engine.record("PortingJNI.Init", activity.getClass().getSimpleName());
	}
}
