/*
 * Runs game.initKeyboard() on whichever thread executes this Runnable.
 */
package com.solsatra.android.HEP.GloftA7HP;

final class GameRunnable implements Runnable {
	final GLGame game;

	GameRunnable(GLGame game) {
		this.game = game;
	}
	
	public final void run()
	{
	      game.initKeyboard();
	}
	

}
