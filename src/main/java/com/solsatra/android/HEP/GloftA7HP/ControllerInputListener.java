/*
 * Turns gamepad events into calls on GLGame's static native methods. Buttons are remapped to game
 * key codes. Stick values are forwarded raw and also turned into key presses and releases.
 * Connection and battery changes go out as small state codes. The held fields carry state between
 * motion events, so each release is sent once.
 */
package com.solsatra.android.HEP.GloftA7HP;

import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

final class ControllerInputListener implements ControllerListener
{
	final GLGame game;

	/**
	 * Each flag is 1 after a press was sent for its direction and 0 after the release.
	 */
	int leftHeld;
	int rightHeld;
	int upHeld;
	int downHeld;

	int axis2NegHeld;
	int axis2PosHeld;
	int axis3NegHeld;
	int axis3PosHeld;

	ControllerInputListener(GLGame parent)
	{
		game = parent;
		leftHeld = 0;
		rightHeld = 0;
		upHeld = 0;
		downHeld = 0;
		axis2NegHeld = 0;
		axis2PosHeld = 0;
		axis3NegHeld = 0;
		axis3PosHeld = 0;
	}

	@Override
	public final void onKeyEvent(KeyEvent event)
	{
		// Listed codes are remapped, 97 to 123, 98 to 99, 99 to 100 and 96 to 23, or passed
		// through unchanged. Any code not listed returns before native code is called.
		int keyCode = 0;
		switch(event.getKeyCode())
		{
			case 97:
				keyCode = 123;
				break;

			case 98:
				keyCode = 99;
				break;

			case 99:
				keyCode = 100;
				break;

			case 96:
				keyCode = 23;
				break;

			case 108:
				keyCode = 108;
				break;

			case 109:
				keyCode = 109;
				break;

			// d-pad keys are ignored here
			case 22:
			case 21:
			case 20:
			case 19:
				return;

			case 102:
				keyCode = 102;
				break;

			case 103:
				keyCode = 103;
				break;

			default:
				return;
		}

		// a pressed button is passed as false, a released one as true
		if(event.getAction() == 0)
			GLGame.nativeHandleKey(keyCode, false);
		else
			GLGame.nativeHandleKey(keyCode, true);
	}

	@Override
	public final void onMotionEvent(MotionEvent event)
	{
		float leftStickX = event.getAxisValue(0);
		float leftStickY = event.getAxisValue(1);
		float rightStickXAxis = event.getAxisValue(11);
		float rightStickYAxis = event.getAxisValue(14);

		GLGame.nativeOnMotionEventPowerA(leftStickX, leftStickY, rightStickXAxis, rightStickYAxis);
		// Past 0.8 a press goes out on every motion event, not just the first. Example: x 0.9
		// sends press 22 and sets rightHeld; x 0.5 next sends release 22 and clears it; a further
		// 0.5 sends nothing. The left stick yields codes 19 to 22, the ones onKeyEvent drops.
		if(leftStickX > 0.8F)
		{
			rightHeld = 1;
			GLGame.nativeHandleKey(22, false);
		}
		else if(rightHeld > 0)
		{
			rightHeld = 0;
			GLGame.nativeHandleKey(22, true);
		}
		if(leftStickX < -0.8F)
		{
			leftHeld = 1;
			GLGame.nativeHandleKey(21, false);
		}
		else if(leftHeld > 0)
		{
			leftHeld = 0;
			GLGame.nativeHandleKey(21, true);
		}
		if(leftStickY < -0.8F)
		{
			upHeld = 1;
			GLGame.nativeHandleKey(19, false);
		}
		else if(upHeld > 0)
		{
			upHeld = 0;
			GLGame.nativeHandleKey(19, true);
		}
		if(leftStickY > 0.8F)
		{
			downHeld = 1;
			GLGame.nativeHandleKey(20, false);
		}
		else if(downHeld > 0)
		{
			downHeld = 0;
			GLGame.nativeHandleKey(20, true);
		}

		// The right stick works the same way with codes 62, 60, 64 and 61, each direction having
		// its own flag.
		if(rightStickXAxis > 0.8F)
		{
			axis2PosHeld = 1;
			GLGame.nativeHandleKey(62, false);
		}
		else if(axis2PosHeld > 0)
		{
			axis2PosHeld = 0;
			GLGame.nativeHandleKey(62, true);
		}

		if(rightStickXAxis < -0.8F)
		{
			axis2NegHeld = 1;
			GLGame.nativeHandleKey(60, false);
		}
		else if(axis2NegHeld > 0)
		{
			axis2NegHeld = 0;
			GLGame.nativeHandleKey(60, true);
		}

		if(rightStickYAxis < -0.8F)
		{
			axis3NegHeld = 1;
			GLGame.nativeHandleKey(64, false);
		}
		else if(axis3NegHeld > 0)
		{
			axis3NegHeld = 0;
			GLGame.nativeHandleKey(64, true);
		}

		if(rightStickYAxis > 0.8F)
		{
			axis3PosHeld = 1;
			GLGame.nativeHandleKey(61, false);
		}
		else if(axis3PosHeld > 0)
		{
			axis3PosHeld = 0;
			GLGame.nativeHandleKey(61, true);
		}

	}

	@Override
	public final void onStateEvent(StateEvent event)
	{
		// State 1 is connection: action 0 clears controllerConnected and sends 0, action 1 sets it
		// and sends 2, and action 2 sends 1 without touching the flag. State 2 is battery, sent as
		// 1 for action 1 and 0 otherwise.
		switch(event.getState())
		{
			case 1:
				switch(event.getAction())
				{
					case 0:
						game.controllerConnected = false;
						GLGame.nativeOnStateEventPowerA(0);
						break;

					case 1:
						game.controllerConnected = true;
						GLGame.nativeOnStateEventPowerA(2);
						break;

					case 2:
						GLGame.nativeOnStateEventPowerA(1);
						break;

					default:
						break;
				}

				break;

			case 2:
				if(event.getAction() == 1)
					GLGame.nativeOnBatteryEventPowerA(1);
				else
					GLGame.nativeOnBatteryEventPowerA(0);
				break;

			default:
				break;
		}
	}

}
