package com.solsatra.engine;

import com.solsatra.android.HEP.GloftA7HP.P2CBilling;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the engine's billing natives: records what P2CBilling sends the engine.
 */
@Implements(P2CBilling.class)
public class ShadowP2CBilling
{
	/** Set by a test: the engine asks for billing availability at init, as the real one does. */
	public static boolean requestAtInit = false;

	@Implementation
	public static void nativeInit()
	{
		Engine.record("P2CBilling.nativeInit");
		if (requestAtInit)
			P2CBilling.Request(0, "");
	}

	@Implementation
	public static void nativeResponse(int i, int j, String s)
	{
		Engine.record("nativeResponse", i, j, s);
	}
}
