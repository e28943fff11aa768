package com.solsatra.engine;

import com.solsatra.android.HEP.GloftA7HP.Misc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine behind Misc: each call is recorded in Engine.calls.
 */
@Implements(Misc.class)
public class ShadowMisc
{
	@Implementation
	protected static void initVideoPlayer()
	{
		Engine.record("initVideoPlayer");
	}

	@Implementation
	protected static void initTemplateJNI()
	{
		Engine.record("initTemplateJNI");
	}
}
