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
	@Implementation
	public static void nativeInit()
	{
		Engine.record("P2CBilling.nativeInit");
	}

	@Implementation
	public static void nativeResponse(int i, int j, String s)
	{
		Engine.record("nativeResponse", i, j, s);
	}
}
