/*
 * Follows a GLLive session from the game. Launching starts GLLiveActivity with the user's name,
 * and the game stays unfocused for the engine while it runs. Resuming after it closes tells the
 * engine backFromGLLive. A launch while the game has no window focus waits until focus returns.
 * Game.launchedGLLive, GLLiveActivity.isActive and GLLiveActivity.pendingLaunch are the shared
 * flags each step checks.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Window;

import com.solsatra.android.HEP.GloftA7HP.GLiveHTML.GLLiveActivity;
import com.solsatra.engine.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GLLiveTest
{
	@Test
	public void glLiveOpensReturnsAndWaitsForFocus() throws Exception
	{
		GLGame game = StartGame.start();
		Game.launchGLLive("racer", "secret", 1);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(GLLiveActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("racer", intent.getStringExtra("user"));
		assertTrue(Game.launchedGLLive);
		ActivityController<GLLiveActivity> live = Robolectric.buildActivity(GLLiveActivity.class, intent).setup();
		assertTrue(GLLiveActivity.isActive);
		assertTrue(live.get().getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		Engine.calls.clear();
		// Turning the screen on while GLLive is active must not give the engine focus back.
		game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		ShadowLooper.idleMainLooper();
		assertFalse(Engine.calls.contains("isWindowFocus(true)"));

		StartGame.controller.pause();
		live.pause().stop().destroy();
		assertFalse(GLLiveActivity.isActive);
		Engine.calls.clear();
		StartGame.controller.resume();
		// backFromGLLive must be the first call on resume, and the launched flag is cleared.
		assertEquals("backFromGLLive()", Engine.calls.get(0));
		assertFalse(Game.launchedGLLive);

		// Without focus, the launch is held as pending and no activity starts; the focus gain
		// below starts it and clears the flag.
		StartGame.controller.windowFocusChanged(false);
		Game.launchGLLive("racer", "secret", 1);
		assertTrue(GLLiveActivity.pendingLaunch);
		assertNull(shadowOf(game).getNextStartedActivity());
		StartGame.controller.windowFocusChanged(true);
		assertEquals(GLLiveActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertFalse(GLLiveActivity.pendingLaunch);
	}
}
