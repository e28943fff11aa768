/*
 * Holds the engine's text-entry request and its result as plain fields the engine sets and polls.
 * hide and setText change the fields at once and post a runnable to the main looper that applies
 * them to the views; updateText is the path back from the edit box.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * The engine's text box: what the engine asked for and what the player entered. The views are
 * changed on the UI thread through the posted runnables.
 */
final class Keyboard
{
	boolean required = false;
	boolean returned = false;
	int imeAction;
	int maxLength;
	int inputMode;
	int width;
	int height;
	boolean multiline;
	String text = "";
	int posX;
	int posY;
	boolean isPassword;

	final void hide()
	{
		required = false;
		new Handler(Looper.getMainLooper()).post(new KeyboardHideRunnable(this));
	}

	final void setText(String s)
	{
		text = s;
		new Handler(Looper.getMainLooper()).post(new KeyboardTextRunnable(this));
	}

	/**
	 * Takes the text from the edit box, which already shows it.
	 */
	final void updateText(String s)
	{
		text = s;
	}

	/**
	 * Enter ends the entry: the engine reads returned and the text.
	 */
	final void handleKey(int action, int keyCode)
	{
		// Other keys and the action argument are ignored.
		if(keyCode == KeyEvent.KEYCODE_ENTER)
		{
			returned = true;
			hide();
		}
	}
}
