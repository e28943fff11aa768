/*
 * Checks three things: Logout reports success even before any sign-in, a sign-in fed straight
 * through onActivityResult logs in, and after logout a request gets the refused error.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.android.HEP.GloftA7HP.GLGame;
import com.solsatra.android.HEP.GloftA7HP.StartGame;
import com.solsatra.engine.Engine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookLogoutTest
{
	@Test
	public void logsOutBeforeAndAfterLogInAndLaterRequestsAreRefused() throws Exception
	{
		GLGame game = StartGame.start();
		Engine.calls.clear();
		FacebookAndroidGLSocialLib.Logout();
		FacebookAndroidGLSocialLib.Login();
		// Calls the game's onActivityResult directly with the stub's sign-in request code.
		game.onActivityResult(64206, Activity.RESULT_OK, new Intent().putExtra("access_token", "t1"));
		FacebookAndroidGLSocialLib.Logout();
		// The session is closed, so the stub never polls this answer and it stays queued.
		Request.answers.add("{\"id\":\"0\"}");
		FacebookAndroidGLSocialLib.GetApp();
		assertEquals(Arrays.asList("nativeOnFBDataLoad(Logged out successfully)", "nativeOnFBDataLoad(Logged in successfully)",
				"nativeOnFBDataLoad(Logged out successfully)",
				"nativeOnFBDataLoad({\"tag\":\"GetApp\",\"error\":\"request refused\"})"), Engine.calls);
	}
}
