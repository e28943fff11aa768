/*
 * Feeds GLGame synthetic key events and checks the music volume and the ordered native calls in
 * Engine.calls. The first half mixes keys that reach the engine with keys that do not. The second
 * half sets Game's static back-key settings and checks the toast, move-to-back and quit paths,
 * none of which logs an engine call.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Process;
import android.view.KeyEvent;

import com.solsatra.engine.Engine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HardwareKeysTest
{
	/**
	 * Sends a down then an up with the same meta state, so a key the game forwards logs both
	 * calls.
	 */
	private static void key(GLGame game, int code, int meta)
	{
		game.onKeyDown(code, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta));
		game.onKeyUp(code, new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta));
	}

	@Test
	public void keysFollowGLGamesRules() throws Exception
	{
		GLGame game = StartGame.start();
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// Cleared so the list holds only the calls made by the keys below.
		Engine.calls.clear();
		key(game, KeyEvent.KEYCODE_DPAD_UP, 0);
		key(game, KeyEvent.KEYCODE_VOLUME_UP, 0);
		key(game, KeyEvent.KEYCODE_SEARCH, 0);
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		key(game, KeyEvent.KEYCODE_BACK, 0);
		game.onKeyLongPress(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
		game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		key(game, KeyEvent.KEYCODE_BACK, 0);
		// With ALT held, back is reported under code 123 instead of 4, as both a down and an up
		// call.
		key(game, KeyEvent.KEYCODE_BACK, KeyEvent.META_ALT_ON);
		// The volume was set to 5 above; one VOLUME_UP press raises it to 6 and logs no engine
		// call.
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(Arrays.asList("nativeHandleKey(19,false)", "nativeHandleKey(19,true)",
				"nativeHandleKey(4,true)", "nativeHideKeyboard()",
				"nativeHandleKey(4,true)", "nativeHideKeyboard()",
				"nativeHandleKey(123,false)", "nativeHandleKey(123,true)"), Engine.calls);

		Game.backKeyAction = 2;
		Game.backKeyMessage = "Press again to quit";
		Game.handlesBackKey = false;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		assertEquals("Press again to quit", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(game).isTaskMovedToBack());
		Game.backKeyAction = 1;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
		// Still the eight calls of the first half: with handlesBackKey false, neither back press
		// reached the engine.
		assertEquals(8, Engine.calls.size());
	}
}
