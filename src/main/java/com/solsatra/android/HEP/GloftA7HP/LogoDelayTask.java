/*
 * Keeps the logo screen up for about three seconds, then sets LogoScreen.logoFinished and finishes
 * the screen. The start time is taken before the background wait, and the finish runs after it.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.os.AsyncTask;
import android.util.Log;

final class LogoDelayTask extends AsyncTask<Void, Void, Void>
{
	private double startTime;
	private final LogoScreen screen;

	LogoDelayTask(LogoScreen parent)
	{
		this.screen = parent;
	}

	private Void waitForDelay()
	{
		// Checking once a second ends the wait between 3000 ms and about 4000 ms after the start.
		// An interrupt is only logged.
		while(startTime + 3000 > System.currentTimeMillis())
		{
			try
			{
				Thread.sleep(1000);
			} catch(InterruptedException e)
			{
				Log.v("ERROR", e.toString());
			}
		}

		return null;
	}

	private void finishLogo(Void result)
	{
		super.onPostExecute(result);
		LogoScreen.logoFinished = true;
		screen.finish();
	}

	@Override
	protected final Void doInBackground(Void... params)
	{
		return waitForDelay();
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		finishLogo(result);
	}

	@Override
	protected final void onPreExecute()
	{
		startTime = System.currentTimeMillis();
		Log.v("Jordan", "start = " + startTime);
	}
}
