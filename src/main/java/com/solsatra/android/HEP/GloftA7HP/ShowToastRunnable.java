/*
 * Shows the message as a toast at the bottom and keeps it in Game.toast, replacing any toast
 * stored there.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.view.Gravity;
import android.widget.Toast;

final class ShowToastRunnable implements Runnable
{
	private final String message;

	ShowToastRunnable(String message)
	{
		this.message = message;
	}

	@Override
	public final void run()
	{
		Game.toast = Toast.makeText(GLGame.instance, message, 2000);
		Game.toast.setGravity(Gravity.BOTTOM, 0, 0);
		Game.toast.show();
	}
}
