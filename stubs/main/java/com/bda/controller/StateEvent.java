package com.bda.controller;

/**
 * Stand-in for the MOGA game-pad SDK's state event: state 1 connection (action 0 disconnected,
 * 1 connected, 2 connecting), state 2 battery (action 1 low).
 */
public class StateEvent
{
	private final int state;
	private final int action;

	public StateEvent(int state, int action)
	{
		this.state = state;
		this.action = action;
	}

	public int getState()
	{
		return state;
	}

	public int getAction()
	{
		return action;
	}
}
