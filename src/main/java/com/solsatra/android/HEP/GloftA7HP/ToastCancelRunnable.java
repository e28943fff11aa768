/*
 * Posted by CustomToastRunnable, it clears Game.customToastShowing and cancels that toast once the
 * delay ends.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.widget.Toast;

final class ToastCancelRunnable implements Runnable
{
	private final CustomToastRunnable owner;
	private final Toast toast;

	ToastCancelRunnable(CustomToastRunnable owner, Toast toast)
	{
		this.owner = owner;
		this.toast = toast;
	}

	@Override
	public final void run()
	{
		Game.customToastShowing = false;
		toast.cancel();
	}
}
