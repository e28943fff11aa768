/*
 * Checks GLGame's loading layout and Game's loading text. showloading centres the layout for 1 and
 * puts it at the bottom right for 0. The loading text's dots run on their own thread. Each UI
 * change is read only after idling the main looper. The second half races shows and hides, then
 * checks that one text view and at most one dots thread remain.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest
{
	@Test
	public void loadingLayoutAndLoadingText() throws Exception
	{
		GLGame game = StartGame.start();
		GLGame.showloading(1);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, game.loadingLayout.getVisibility());
		assertEquals(Gravity.CENTER, game.loadingLayout.getGravity());
		GLGame.showloading(0);
		ShadowLooper.idleMainLooper();
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, game.loadingLayout.getGravity());
		GLGame.hideloading();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, game.loadingLayout.getVisibility());

		Game.ShowLoadingText("Loading");
		Set<String> seen = new HashSet<String>();
		// The dots advance in real time, so each turn sleeps 50 ms; the loop runs at most 100
		// turns (5 s) and stops once all four dot states have been seen.
		for(int i = 0; i < 100 && seen.size() < 4; i++)
		{
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			seen.add(game.game.loadingText.getText().toString());
		}
		assertEquals(new HashSet<String>(Arrays.asList("Loading", "Loading.", "Loading..", "Loading...")), seen);
		// Counted while the text is up, so hiding it must remove exactly one child.
		int views = game.game.rootLayout.getChildCount();
		Game.HideLoadingText();
		ShadowLooper.idleMainLooper();
		assertNull(game.game.loadingText);
		assertTrue(game.game.loadingDone);
		assertEquals(views - 1, game.game.rootLayout.getChildCount());

		// A show within 200 ms of a hide, then a hide and a show in one turn: one text, one dots thread.
		Game.ShowLoadingText("Downloading");
		ShadowLooper.idleMainLooper();
		Game.HideLoadingText();
		ShadowLooper.idleMainLooper();
		Game.ShowLoadingText("Installing");
		ShadowLooper.idleMainLooper();
		Game.HideLoadingText();
		Game.ShowLoadingText("Loading");
		ShadowLooper.idleMainLooper();
		// A show while the text is up changes its message; the hide leaves no text and no dots.
		Game.ShowLoadingText("Installing");
		// 300 ms outlasts the 200 ms window, so any delayed show or hide has already run.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertTrue(game.game.loadingText.getText().toString().startsWith("Installing"));
		assertEquals(views, game.game.rootLayout.getChildCount());
		assertEquals(1, dotsThreads());
		Game.HideLoadingText();
		ShadowLooper.idleMainLooper();
		Thread.sleep(300);
		assertEquals(views - 1, game.game.rootLayout.getChildCount());
		assertEquals(0, dotsThreads());
	}

	private static long dotsThreads()
	{
		// Finds dots threads by the LoadingDotsRunnable frame in each live thread's stack.
		return Thread.getAllStackTraces().values().stream().filter(s -> Arrays.toString(s).contains("LoadingDotsRunnable")).count();
	}
}
