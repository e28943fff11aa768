/*
 * Checks the engine calls GLGame makes for pause and resume, window focus, screen-off and
 * screen-on broadcasts and low memory. It also checks that an activity result for request 1900
 * ends the process only for result code 2.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;

import com.solsatra.engine.Engine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
	/** The engine's call for a screen broadcast: the receiver is registered once. */
	private static String screen(GLGame game, String action)
	{
		// Cleared first so the single call asserted below is the one the broadcast caused.
		Engine.calls.clear();
		game.sendBroadcast(new Intent(action));
		ShadowLooper.idleMainLooper();
		assertEquals(1, Engine.calls.size());
		return Engine.calls.get(0);
	}

	@Test
	public void pauseResumeFocusScreenAndExit() throws Exception
	{
		GLGame game = StartGame.start();
		Engine.calls.clear();
		StartGame.controller.pause().resume();
		// Order matters: focus loss comes before pauseGame, and resumeGame comes before focus
		// gain.
		assertEquals(Arrays.asList("isWindowFocus(false)", "pauseGame()", "resumeGame()", "isWindowFocus(true)"), Engine.calls);
		assertEquals("isWindowFocus(false)", screen(game, Intent.ACTION_SCREEN_OFF));
		// Screen off clears the static activityCreated flag, and screen on sets it again.
		assertFalse(GLGame.activityCreated);
		assertEquals("isWindowFocus(true)", screen(game, Intent.ACTION_SCREEN_ON));
		assertTrue(GLGame.activityCreated);
		Engine.calls.clear();
		StartGame.controller.windowFocusChanged(false).windowFocusChanged(true);
		game.onLowMemory();
		assertEquals(Arrays.asList("isWindowFocus(false)", "isWindowFocus(true)", "nativeOnLowMemory()"), Engine.calls);

		game.onActivityResult(1900, 0, null);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		game.onActivityResult(1900, 2, null);
		assertTrue(game.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
	}
}
