package com.bda.controller;

/**
 * Stand-in for the MOGA game-pad SDK's listener interface.
 */
public interface ControllerListener
{
	void onKeyEvent(KeyEvent event);

	void onMotionEvent(MotionEvent event);

	void onStateEvent(StateEvent event);
}
