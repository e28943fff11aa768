package com.bda.controller;

/**
 * Stand-in for the MOGA game-pad SDK's stick event: axes 0 and 1 the left stick, 11 and 14 the
 * right stick.
 */
public class MotionEvent
{
	private final float[] axes = new float[15];

	public MotionEvent(float x, float y, float z, float rz)
	{
		axes[0] = x;
		axes[1] = y;
		axes[11] = z;
		axes[14] = rz;
	}

	public float getAxisValue(int axis)
	{
		return axes[axis];
	}
}
