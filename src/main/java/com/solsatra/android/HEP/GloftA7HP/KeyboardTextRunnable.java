/*
 * Copies the keyboard's text into GLGame.editText as editable text, and does nothing while
 * editText is null.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.widget.TextView;

final class KeyboardTextRunnable implements Runnable
{
	private final Keyboard keyboard;

	KeyboardTextRunnable(Keyboard keyboard)
	{
		this.keyboard = keyboard;
	}

	public final void run()
	{
		if(GLGame.editText != null)
		{
			String s = new String(keyboard.text);
			GLGame.editText.setText(s, TextView.BufferType.EDITABLE);
		}

	}
}
