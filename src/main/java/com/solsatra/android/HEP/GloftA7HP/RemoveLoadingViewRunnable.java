/*
 * Removes the loading text view and sets loadingDone, which ends the LoadingDotsRunnable loop.
 */
package com.solsatra.android.HEP.GloftA7HP;

final class RemoveLoadingViewRunnable implements Runnable
{
	@Override
	public final void run()
	{
		Game.gameInstance.rootLayout.removeView(Game.gameInstance.loadingText);
		Game.gameInstance.loadingText = null;
		Game.gameInstance.loadingDone = true;
	}
}
