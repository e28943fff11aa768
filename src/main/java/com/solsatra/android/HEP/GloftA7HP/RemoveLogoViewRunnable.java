/*
 * Removes the logo view and sets Game.logoHidden, which ends LogoTimeoutRunnable's wait.
 */
package com.solsatra.android.HEP.GloftA7HP;

final class RemoveLogoViewRunnable implements Runnable
{
	@Override
	public final void run()
	{
		Game.gameInstance.rootLayout.removeView(Game.gameInstance.logoView);
		Game.gameInstance.logoView = null;
		Game.logoHidden = true;
	}
}
