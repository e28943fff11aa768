/*
 * Drives GLGame's text box through setKeyboard, typing and ending an entry. It checks the box's
 * visibility and text, the flags isKeyboardRequired and isReturnkeyboard, the text handed back by
 * getKeyboardText, and the nativeonEditorAction call.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.solsatra.engine.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TextBoxTest
{
	/** Types the text and ends the entry with Done, or with the Enter key. */
	private static String done(String typed, boolean enterKey)
	{
		// Replaces the whole text, so an empty string clears whatever setKeyboardText put there.
		GLGame.editText.setText(typed);
		if(enterKey)
		{
			GLGame.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			GLGame.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		}
		else
			GLGame.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		ShadowLooper.idleMainLooper();
		// Either way of ending sets isReturnkeyboard to 1 and hides the box.
		assertEquals(1, GLGame.isReturnkeyboard());
		assertEquals(View.GONE, GLGame.vEditText.getVisibility());
		return new String(GLGame.getKeyboardText());
	}

	@Test
	public void engineTextBoxShowsTakesAndHides() throws Exception
	{
		StartGame.start();
		GLGame.setKeyboard(1, "Player", 6, 8, 0, 300, 40);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, GLGame.vEditText.getVisibility());
		assertEquals("Player", GLGame.editText.getText().toString());
		assertEquals(1, GLGame.isKeyboardRequired());
		GLGame.editText.setText("Speed Racer X");
		// The box keeps at most 8 characters: "Speed Racer X" becomes "Speed Ra".
		assertEquals("Speed Ra", GLGame.editText.getText().toString());
		// The engine gets the text as typed, " Racer  ", but getKeyboardText returns it trimmed to
		// "Racer".
		assertEquals("Racer", done(" Racer  ", false));
		assertTrue(Engine.calls.contains("nativeonEditorAction( Racer  )"));

		GLGame.setKeyboard(2, "", 6, 8, 0, 300, 40);
		GLGame.setKeyboardText("Ghost");
		ShadowLooper.idleMainLooper();
		assertEquals("Ghost", GLGame.editText.getText().toString());
		assertEquals("", done("", true));
		assertTrue(Engine.calls.contains("nativeonEditorAction()"));

		// Go comes without a key event and ends no entry; an Enter press ends one entry, not the next.
		GLGame.setKeyboard(1, "", 6, 8, 0, 300, 40);
		ShadowLooper.idleMainLooper();
		GLGame.editText.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(0, GLGame.isReturnkeyboard());
		GLGame.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// A new entry opens between the Enter down and the Enter up, so the up ends nothing.
		GLGame.setKeyboard(1, "Next", 6, 8, 0, 300, 40);
		GLGame.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(0, GLGame.isReturnkeyboard());

		GLGame.setKeyboard(1, "x", 6, 8, 0, 300, 40);
		// Mode 0 hides the box and clears isKeyboardRequired, even when it follows a show in the
		// same turn.
		GLGame.setKeyboard(0, "", 0, 0, 0, 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, GLGame.vEditText.getVisibility());
		assertEquals(0, GLGame.isKeyboardRequired());
	}
}
