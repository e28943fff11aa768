/*
 * Appends dotCount dots to loadingMessage, none for any value outside 1 to 3. For example,
 * dotCount 2 with message Loading gives Loading.. . A null loadingText, as
 * RemoveLoadingViewRunnable leaves it, is skipped.
 */
package com.solsatra.android.HEP.GloftA7HP;

final class LoadingTextUpdater implements Runnable
{
	private final LoadingDotsRunnable owner;

	LoadingTextUpdater(LoadingDotsRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		String s = "";
		if(owner.game.dotCount == 1)
			s = ".";
		if(owner.game.dotCount == 2)
			s = "..";
		if(owner.game.dotCount == 3)
			s = "...";
		if(owner.game.loadingText != null)
		{
			owner.game.loadingText.setText(owner.game.loadingMessage + s);
		}
	}

}
