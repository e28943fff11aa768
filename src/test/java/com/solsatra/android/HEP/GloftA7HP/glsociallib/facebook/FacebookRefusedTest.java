/*
 * Cancels the sign-in, then runs every social job against the failed session, so the stub refuses
 * each request and the dialog. The test also reads what the jobs sent.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solsatra.android.HEP.GloftA7HP.GLGame;
import com.solsatra.android.HEP.GloftA7HP.StartGame;
import com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.widget.WebDialogBuilder;
import com.solsatra.engine.Engine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in refused: each job is answered with an error under its own tag; the FQL filter and paging; the share dialog's message and recipient. */
@RunWith(RobolectricTestRunner.class)
public class FacebookRefusedTest
{
	@Test
	public void eachJobAnswersUnderItsTag() throws Exception
	{
		GLGame game = StartGame.start();
		Engine.calls.clear();
		FacebookAndroidGLSocialLib.Login();
		game.onActivityResult(64206, Activity.RESULT_CANCELED, null);
		FacebookAndroidGLSocialLib.GetApp();
		// Worked example: (false, true, 25, 50) adds the is_app_user filter and pages 25 rows from
		// offset 50; (true, false, 10, 0) adds no filter and pages 10 rows from offset 0.
		FacebookAndroidGLSocialLib.GetFriendsData(false, true, 25, 50);
		FacebookAndroidGLSocialLib.GetFriendsData(true, false, 10, 0);
		FacebookAndroidGLSocialLib.GetFriendsInGame();
		FacebookAndroidGLSocialLib.GetUserData("1,2");
		FacebookAndroidGLSocialLib.GetUserNames("1,2");
		FacebookAndroidGLSocialLib.ShowShareDialog("Race me", "2");
		// Filled with the job's tag and what was refused: "request" for graph requests, "dialog"
		// for the share dialog.
		String refused = "nativeOnFBDataLoad({\"tag\":\"%s\",\"error\":\"%s refused\"})";
		assertEquals(Arrays.asList("nativeOnFBDataLoad(Login failed)", String.format(refused, "GetApp", "request"),
				String.format(refused, "GetFriendsData", "request"), String.format(refused, "GetFriendsData", "request"),
				String.format(refused, "GetFriendsInGame", "request"), String.format(refused, "GetUserData", "request"),
				String.format(refused, "GetUserNames", "request"), String.format(refused, "ShowShareDialog", "dialog")),
				Engine.calls);
		String friends = "SELECT uid,name,profile_update_time,sex,pic FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		// In this test's order, received.get(0) is GetApp's request, so the two friend queries sit
		// at indexes 1 and 2.
		assertEquals(friends + " AND is_app_user = 1 LIMIT 25 OFFSET 50", Request.received.get(1).parameters.getString("q"));
		assertEquals(friends + " LIMIT 10 OFFSET 0", Request.received.get(2).parameters.getString("q"));
		// WebDialogBuilder keeps the dialog's parameters even though the dialog is refused.
		assertEquals("Race me", WebDialogBuilder.received.get(0).getString("message"));
		assertEquals("2", WebDialogBuilder.received.get(0).getString("to"));
	}
}
