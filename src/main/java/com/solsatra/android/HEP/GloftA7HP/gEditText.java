/*
 * An EditText that can be tied to a Keyboard. Enter or Back, seen before the input method, pushes
 * the current text to that keyboard and reports an Enter press.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

class gEditText extends EditText
{
	Keyboard keyboard = null;

	public gEditText(Context context)
	{
		super(context);
	}

	public gEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public gEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final void setKeyboard(Keyboard kb)
	{
		keyboard = kb;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		if((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_BACK))
		{
			if(keyboard != null)
			{
				keyboard.updateText(getText().toString());
				keyboard.handleKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
			}
		}

		// Returning false lets the input method and the view still handle the key.
		return false;
	}
}
