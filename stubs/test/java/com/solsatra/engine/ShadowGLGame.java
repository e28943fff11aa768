/*
 * Under Robolectric, each @Implementation replaces GLGame's matching static native, so calls only
 * append a line to Engine.calls, and nativeHandleMessage keeps just the message's what code.
 */
package com.solsatra.engine;

import android.os.Message;

import com.solsatra.android.HEP.GloftA7HP.GLGame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native engine behind GLGame's natives: each call is recorded in Engine.calls.
 */
@Implements(GLGame.class)
public class ShadowGLGame extends ShadowActivity
{
	@Implementation
	protected static void isWindowFocus(boolean focus)
	{
		Engine.record("isWindowFocus", focus);
	}

	@Implementation
	protected static void resumeGame()
	{
		Engine.record("resumeGame");
	}

	@Implementation
	protected static void pauseGame()
	{
		Engine.record("pauseGame");
	}

	@Implementation
	protected static void nativeChangedOrientation(int orientation)
	{
		Engine.record("nativeChangedOrientation", orientation);
	}

	@Implementation
	protected static void nativeHideKeyboard()
	{
		Engine.record("nativeHideKeyboard");
	}

	@Implementation
	protected static void nativeOnLowMemory()
	{
		Engine.record("nativeOnLowMemory");
	}

	@Implementation
	protected static void nativeonEditorAction(String text)
	{
		Engine.record("nativeonEditorAction", text);
	}

	@Implementation
	protected static void nativeHandleKey(int keyCode, boolean up)
	{
		Engine.record("nativeHandleKey", keyCode, up);
	}

	@Implementation
	protected static void nativeOnBatteryEventPowerA(int level)
	{
		Engine.record("nativeOnBatteryEventPowerA", level);
	}

	@Implementation
	protected static void nativeOnMotionEventPowerA(float x, float y, float z, float s)
	{
		Engine.record("nativeOnMotionEventPowerA", x, y, z, s);
	}

	@Implementation
	protected static void nativeOnStateEventPowerA(int state)
	{
		Engine.record("nativeOnStateEventPowerA", state);
	}

	@Implementation
	protected static void nativeHandleMessage(Message msg)
	{
		Engine.record("nativeHandleMessage", msg.what);
	}

	@Implementation
	protected static void backFromGLLive()
	{
		Engine.record("backFromGLLive");
	}
}
