package com.solsatra.android.HEP.GloftA7HP;

final class LoadingDotsRunnable implements Runnable
{
	final Game game;

	LoadingDotsRunnable(Game game)
	{
		this.game = game;
	}

	@Override
	public final void run()
	{

		// A show that follows a hide within one sleep starts a new runnable: this one then ends.
		while(game.loadingDone == false && game.loadingDots == this)
		{
			game.uiHandler.post(new LoadingTextUpdater(this));

			// dotCount cycles 0, 1, 2, 3, 0, changing every 200 ms until loadingDone is set.
			if(game.dotCount < 3)
				game.dotCount++;
			else
				game.dotCount = 0;

			try
			{
				Thread.sleep(200);
			} catch(InterruptedException e)
			{
				break;
			}

		}

	}
}
