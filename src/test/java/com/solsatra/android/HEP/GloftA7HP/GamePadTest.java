/*
 * Feeds game-pad key, motion and state events through Controller.deliver and checks the engine
 * calls they become. The main looper is idled so that posted work runs before the full call list
 * is compared.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bda.controller.Controller;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;
import com.solsatra.engine.Engine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GamePadTest
{
	@Test
	public void padEventsReachTheEngine() throws Exception
	{
		GLGame game = StartGame.start();
		Engine.calls.clear();
		Controller pad = Controller.getInstance(game);
		// Key 96 down and then up become key 23 with false and then true, so the flag is true on
		// release; key 19 adds no call.
		pad.deliver(new KeyEvent(0, 96));
		pad.deliver(new KeyEvent(1, 96));
		pad.deliver(new KeyEvent(0, 19));
		// Each motion event is passed on and also drives two keys. The first axis at 0.9 holds 22
		// down and at 0.8 releases it, so the threshold lies between them. The fourth axis at
		// -0.85 holds 64 down and 0 releases it. A held key is reported again with every event.
		pad.deliver(new MotionEvent(0.9f, 0f, 0f, -0.85f));
		pad.deliver(new MotionEvent(0.9f, 0f, 0f, 0f));
		pad.deliver(new MotionEvent(0.8f, 0f, 0f, 0f));
		// The first state event reaches the engine as nativeOnStateEventPowerA(2) and the second
		// as nativeOnBatteryEventPowerA(1), and controllerConnected is set.
		pad.deliver(new StateEvent(1, 1));
		pad.deliver(new StateEvent(2, 1));
		ShadowLooper.idleMainLooper();
		assertTrue(game.controllerConnected);
		assertEquals(Arrays.asList("nativeHandleKey(23,false)", "nativeHandleKey(23,true)",
				"nativeOnMotionEventPowerA(0.9,0.0,0.0,-0.85)", "nativeHandleKey(22,false)", "nativeHandleKey(64,false)",
				"nativeOnMotionEventPowerA(0.9,0.0,0.0,0.0)", "nativeHandleKey(22,false)", "nativeHandleKey(64,true)",
				"nativeOnMotionEventPowerA(0.8,0.0,0.0,0.0)", "nativeHandleKey(22,true)",
				"nativeOnStateEventPowerA(2)", "nativeOnBatteryEventPowerA(1)"), Engine.calls);
	}
}
