/*
 * Hides the soft keyboard from GLGame.vEditText's window and sets that view to GONE; it does
 * nothing while vEditText is null. It touches views, so it belongs on the UI thread.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideRunnable implements Runnable
{
	private final Keyboard keyboard;

	KeyboardHideRunnable(Keyboard keyboard)
	{
		this.keyboard = keyboard;
	}

	@Override
	public final void run()
	{
		if(null != GLGame.vEditText)
		{
			InputMethodManager mgr =
			(InputMethodManager) GLGame.mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(GLGame.vEditText.getWindowToken(), 0);
			GLGame.vEditText.setVisibility(View.GONE);
		}
	}
}
