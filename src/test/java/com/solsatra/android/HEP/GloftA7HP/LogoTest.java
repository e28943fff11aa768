/*
 * Checks that Game's logo view is added to the root layout at once. It is removed, with logoHidden
 * set, only after the main looper runs. LogoScreen must open full screen without a title and
 * finish itself.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LogoTest
{
	@Test
	public void logoOverTheGameAndLogoScreen() throws Exception
	{
		GLGame game = StartGame.start();
		Game.ShowLogoView();
		View logo = game.game.logoView;
		assertSame(game.game.rootLayout, logo.getParent());
		assertFalse(Game.logoHidden);
		Game.HideLogoView();
		ShadowLooper.idleMainLooper();
		assertNull(logo.getParent());
		assertTrue(Game.logoHidden);

		LogoScreen screen = Robolectric.buildActivity(LogoScreen.class).setup().get();
		assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Runs the looper's delayed tasks 3 s ahead, then polls in real time, at most 40 × 50 ms =
		// 2 s, until the screen finishes.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		for(int i = 0; i < 40 && !screen.isFinishing(); i++)
		{
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(screen.isFinishing() && LogoScreen.logoFinished);
	}
}
