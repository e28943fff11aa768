/*
 * Runs on an AsyncTask worker thread and answers true only when a running process whose name
 * equals this app's package name reports foreground importance.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Tells whether this app's process is the one in front.
 */
final class ForegroundCheck extends AsyncTask<Context, Void, Boolean>
{
	@Override
	protected final Boolean doInBackground(Context... params)
	{
		Context context = params[0].getApplicationContext();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list is read as not in front.
		if(processes == null)
			return false;
		for(ActivityManager.RunningAppProcessInfo process : processes)
		{
			// Both tests must hold: another package in front, or this package in the background,
			// gives no match.
			if(process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& process.processName.equals(context.getPackageName()))
				return true;
		}
		return false;
	}
}
