/*
 * Starts the game and checks the state it must reach: oconf copied into the SD folder, the loading
 * layout attached but hidden, the logo shown and released, P2C validation started, and the hidden
 * text field sharing the keyboard. The engine call list is compared in full, so its order is a
 * rule. Native inits come first, then focus changes and pause, then the PortingJNI, billing, video
 * and template inits, ending with focus regained.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.Tracking;
import com.solsatra.engine.Engine;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest
{
	@Test
	public void startsTheGame() throws Exception
	{
		GLGame game = StartGame.start();
		assertEquals(SUtils.ReadFile(R.raw.oconf), SUtils.ReadFile(GLGame.getSDFolder() + "/oconf.bar"));
		assertNotNull(game.loadingLayout.getParent());
		assertEquals(View.GONE, game.loadingLayout.getVisibility());
		assertSame(Game.gameInstance, game.game);
		// A logo start time above zero together with logoHidden shows the logo was shown and then
		// hidden, and its view is dropped afterwards.
		assertTrue(Game.logoStartTime > 0 && Game.logoHidden);
		assertNull(game.game.logoView);
		assertTrue(Game.p2cValidationStarted);
		assertEquals(View.GONE, GLGame.vEditText.getVisibility());
		assertSame(GLGame.keyboard, GLGame.editText.keyboard);
		assertEquals(Arrays.asList("PlatformAndroid.nativeInit()", "FacebookAndroidGLSocialLib.nativeInit()",
				"isWindowFocus(true)", "isWindowFocus(false)", "isWindowFocus(false)", "pauseGame()",
				"PortingJNI.Init(GLGame)", "P2CBilling.nativeInit()", "initVideoPlayer()", "initTemplateJNI()",
				"isWindowFocus(true)"), Engine.calls);
		// Each launch tracking event, types 3 and 2, is sent exactly once and carries the first
		// IGP value.
		assertEquals(1, Collections.frequency(Tracking.sent, "onLaunchGame(3,&IGPcode=" + SUtils.getIGPInfo()[0] + ")"));
		assertEquals(1, Collections.frequency(Tracking.sent, "onLaunchGame(2,&IGPcode=" + SUtils.getIGPInfo()[0] + ")"));
	}
}
