package com.solsatra.android.HEP.GloftA7HP;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionHandler implements TextView.OnEditorActionListener
{
	EditorActionHandler(GLGame parent)
	{
	}

	/**
	 * Done, Next or Enter passes the text to the game keyboard and to native code. Other actions
	 * may come without a key event. Returning false lets the default editor handling still run.
	 */
	public final boolean onEditorAction(TextView textview, int actionId, KeyEvent event)
	{
		if((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		{
			if(GLGame.editText != null && GLGame.editText.keyboard != null)
			{
				// The text is handed to the keyboard before the Enter key, so both calls carry the
				// same final text.
				GLGame.editText.keyboard.updateText(GLGame.editText.getText().toString());
				GLGame.editText.keyboard.handleKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
				GLGame.nativeonEditorAction(GLGame.editText.getText().toString());
			}
		}

		return false;
	}
}
