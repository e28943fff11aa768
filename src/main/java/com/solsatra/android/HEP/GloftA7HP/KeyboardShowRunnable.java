/*
 * Sets up GLGame.editText from the keyboard's position, width, length limit, password flag and
 * text, then shows GLGame.vEditText and focuses the edit box. Nothing happens unless vEditText,
 * editText and the keyboard's text are all non-null.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class KeyboardShowRunnable implements Runnable
{
	private final Keyboard keyboard;

	KeyboardShowRunnable(Keyboard keyboard)
	{
		this.keyboard = keyboard;
	}

	@Override
	public final void run()
	{
		if(GLGame.vEditText != null && GLGame.editText != null && keyboard.text != null)
		{
			// Pinning the height to its current value, and the width to the keyboard's width,
			// keeps the box from resizing when new text and input type arrive.
			int h = GLGame.editText.getHeight();
			GLGame.vEditText.setPadding(keyboard.posX, keyboard.posY, 0, 0);

			GLGame.editText.setMaxHeight(h);
			GLGame.editText.setMinHeight(h);

			GLGame.editText.setMaxWidth(keyboard.width);
			GLGame.editText.setMinWidth(keyboard.width);

			GLGame.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

			// Password mode masks the characters, otherwise the text is kept to one line; both
			// turn off suggestions.
			if(keyboard.isPassword)
			{
				GLGame.editText.setInputType(
				InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				GLGame.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

			}
			else
			{
				GLGame.editText.setInputType(
				InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
						| InputType.TYPE_TEXT_VARIATION_NORMAL);

				GLGame.editText.setTransformationMethod(new SingleLineTransformationMethod());
			}

			GLGame.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(keyboard.maxLength) });

			GLGame.editText.setEnabled(true);

			GLGame.editText.setText(keyboard.text, TextView.BufferType.NORMAL);

			// Hiding and then showing forces a visibility change even if the view was already
			// visible.
			GLGame.vEditText.setVisibility(View.GONE);
			GLGame.vEditText.setVisibility(View.VISIBLE);

			GLGame.vEditText.setFocusable(true);
			GLGame.vEditText.requestFocus();

			GLGame.editText.requestFocus();

		}

	}

}
