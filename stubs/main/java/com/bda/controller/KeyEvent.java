package com.bda.controller;

/**
 * Stand-in for the MOGA game-pad SDK's button event (action 0 pressed, 1 released).
 */
public class KeyEvent
{
	private final int action;
	private final int keyCode;

	public KeyEvent(int action, int keyCode)
	{
		this.action = action;
		this.keyCode = keyCode;
	}

	public int getAction()
	{
		return action;
	}

	public int getKeyCode()
	{
		return keyCode;
	}
}
