/*
 * Signs in through the social library and asks for the friends in the game. Login must start the
 * stub's sign-in screen for request 64206 with the email permission. An OK result with an access
 * token must log the success and let the next request carry that token.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.android.HEP.GloftA7HP.GLGame;
import com.solsatra.android.HEP.GloftA7HP.StartGame;
import com.solsatra.engine.Engine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest
{
	@Test
	public void logsInAndGetsFriendsInGame() throws Exception
	{
		GLGame game = StartGame.start();
		Engine.calls.clear();
		FacebookAndroidGLSocialLib.Login();
		ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(64206, signIn.requestCode);
		assertEquals(Arrays.asList("email"), signIn.intent.getStringArrayListExtra("permissions"));
		shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("access_token", "t1"));
		// Queued before the call, since the stub answers from this queue at once.
		Request.answers.add("{\"data\":[{\"uid\":2}]}");
		FacebookAndroidGLSocialLib.GetFriendsInGame();
		assertEquals("t1", Request.received.get(0).parameters.getString("access_token"));
		// The body reaches the engine wrapped in JSON under the tag GetFriendsInGame.
		assertEquals(Arrays.asList("nativeOnFBDataLoad(Logged in successfully)",
				"nativeOnFBDataLoad({\"tag\":\"GetFriendsInGame\",\"data\":{\"data\":[{\"uid\":2}]}})"), Engine.calls);
	}
}
