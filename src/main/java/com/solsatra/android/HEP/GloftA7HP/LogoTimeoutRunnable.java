/*
 * Polls every 200 ms until the logo is hidden or 3000 ms have passed since Game.logoStartTime,
 * then hides the logo if it is still shown. An interrupt ends the wait early.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.os.Looper;

final class LogoTimeoutRunnable implements Runnable
{
	@Override
	public final void run()
	{
		Looper.prepare();
		while(Game.logoHidden == false && System.currentTimeMillis() - Game.logoStartTime < 3000)
		{
			try
			{
				Thread.sleep(200);
			} catch(InterruptedException e)
			{
				break;
			}
		}
		if(Game.logoHidden == false)
			Game.HideLogoView();
		Looper.loop();
	}

}
