/*
 * Routes messages on the handler's looper thread: code 0 shows the game's loading layout with
 * GLGame.loadingGravity, code 1 hides it, and every other code is passed to
 * GLGame.nativeHandleMessage.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MessageHandler extends Handler
{
	final GLGame game;

	MessageHandler(GLGame activity)
	{
		this.game = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (this.game.loadingLayout != null) {
					// Gravity is applied again on every show, so a change to the static
					// loadingGravity takes effect the next time the layout appears.
					this.game.loadingLayout.setGravity(GLGame.loadingGravity);
					this.game.loadingLayout.setVisibility(View.VISIBLE);
				}
				break;
	
			case 1:
				if (this.game.loadingLayout != null)
					this.game.loadingLayout.setVisibility(View.GONE);
				break;
			default:
				GLGame.nativeHandleMessage(msg);
		}
	}
}
