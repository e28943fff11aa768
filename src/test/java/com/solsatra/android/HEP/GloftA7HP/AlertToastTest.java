/*
 * Checks the game's three message helpers under Robolectric: an alert whose button closes it, the
 * shared bottom toast, and a custom toast that appears asynchronously and is later cancelled. Work
 * posted to the UI thread runs only when the test idles the main looper, which is why each call is
 * followed by idleMainLooper.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertToastTest
{
	@Test
	public void alertToastAndCustomToast() throws Exception
	{
		StartGame.start();
		GLGame.ShowAlert("Network", "No connection", "OK");
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network", shadowOf(dialog).getTitle().toString());
		assertEquals("No connection", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		Game.showToastMessage("Saved");
		ShadowLooper.idleMainLooper();
		assertSame(Game.toast, ShadowToast.getLatestToast());
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.BOTTOM, Game.toast.getGravity());

		Game.ShowCustomToast("New record!");
		// The custom toast arrives asynchronously, so this polls for up to 2.5 s (50 tries of 50
		// ms) until the latest toast is no longer the shared one.
		for(int i = 0; i < 50 && ShadowToast.getLatestToast() == Game.toast; i++)
			Thread.sleep(50);
		Toast custom = ShadowToast.getLatestToast();
		assertNotSame(Game.toast, custom);
		assertEquals("New record!", ((TextView) custom.getView().findViewById(R.id.custom_toast_message)).getText().toString());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, custom.getGravity());
		assertTrue(Game.customToastShowing);
		// Advances the main looper's clock by 19.9 s, running every task due by then; the loop
		// below waits up to 2.5 s more for the flag to drop.
		ShadowLooper.idleMainLooper(19900, TimeUnit.MILLISECONDS);
		for(int i = 0; i < 50 && Game.customToastShowing; i++)
			Thread.sleep(50);
		assertFalse(Game.customToastShowing);
		assertTrue(shadowOf(custom).isCancelled());
	}
}
