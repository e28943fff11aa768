/*
 * Reacts to screen-on and screen-off broadcasts by setting GLGame's window focus and its
 * activityCreated flag.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsatra.android.HEP.GloftA7HP.GLiveHTML.GLLiveActivity;

final class ScreenStateReceiver extends BroadcastReceiver
{
	private final GLGame game;

	ScreenStateReceiver(GLGame parent)
	{
		game = parent;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();

		if(Intent.ACTION_SCREEN_ON.equals(action))
		{
			try
			{
				// get blocks the receiver until ForegroundCheck finishes. Focus comes back only if
				// the device is unlocked, the surface is ready, the game is in front,
				// GLLiveActivity is inactive and the view is visible. Any exception returns before
				// activityCreated is set.
				boolean isGameInForeground = new ForegroundCheck().execute(context).get();

				KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
				boolean isLocked = km.inKeyguardRestrictedInputMode();

				if(!isLocked && game.surfaceReady && isGameInForeground && !GLLiveActivity.isActive && game.viewVisible)
					GLGame.isWindowFocus(true);
			} catch(Exception e)
			{
				return;
			}

			GLGame.activityCreated = true;
		}
		else if(Intent.ACTION_SCREEN_OFF.equals(action))
		{
			GLGame.isWindowFocus(false);
			GLGame.activityCreated = false;
		}

	}
}
