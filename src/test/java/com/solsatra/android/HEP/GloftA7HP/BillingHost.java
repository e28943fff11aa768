/*
 * Helpers shared by the billing tests. start and launchWo bring up the game and a PayTypeWO page.
 * pollers and destroyEndsPoller find background loops by their stack frames and check that
 * destroying the activity ends them. await polls a condition while running the UI thread's queued
 * tasks.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solsatra.billing.BillingServer;
import com.solsatra.engine.Engine;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The billing tests' host: the game started with the billing stand-in, and waits on the engine.
 */
final class BillingHost
{
	/** Starts the game and the billing stand-in serving billing/NAME.xml; waits for availability. */
	static GLGame start(String catalog) throws Exception
	{
		// The catalogue is set before the game starts, so its first profile request already sees
		// it.
		BillingServer.setCatalog(BillingServer.catalog(catalog));
		GLGame game = StartGame.start();
		await(() -> ValidateP2C.status != -1);
		Engine.calls.clear();
		P2CBilling.Request(0, "");
		await("nativeResponse(0,0,)");
		return game;
	}

	static ActivityController<PayTypeWO> woController;

	/** P2CBilling.Request(1, "") with pay type "9": starts PayTypeWO, waits for its billing page. */
	static PayTypeWO launchWo(GLGame game) throws Exception
	{
		P2CBilling.Request(1, "");
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		// The game must start PayTypeWO for result with request code 1002; that intent then runs
		// as a real activity through the controller kept in woController.
		assertEquals(1002, started.requestCode);
		woController = Robolectric.buildActivity(PayTypeWO.class, started.intent).setup();
		PayTypeWO wo = woController.get();
		await(() -> wo.state == 3 && shadowOf(PayTypeWO.webView).getWebViewClient() != null);
		return wo;
	}

	/** The threads running this activity class's polling loop. */
	static Set<Thread> pollers(Class<?> activity)
	{
		Set<Thread> threads = new HashSet<>();
		Thread.getAllStackTraces().forEach((thread, stack) -> {
			// A thread counts when any of its frames is a method of exactly this class whose name
			// ends in "run"; frames of inner classes carry other class names and do not count.
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals(activity.getName()) && frame.getMethodName().endsWith("run"))
					threads.add(thread);
		});
		return threads;
	}

	/** Destroys the activity as the system does: true once the one polling thread it added to before has ended. */
	static boolean destroyEndsPoller(ActivityController<?> controller, Set<Thread> before) throws InterruptedException
	{
		// New threads are collected before destroying, so the poller must already be running; each
		// one gets up to 2 s to end.
		Set<Thread> added = pollers(controller.get().getClass());
		added.removeAll(before);
		controller.pause().stop().destroy();
		for (Thread poller : added)
			poller.join(2000);
		return added.size() == 1 && !added.iterator().next().isAlive();
	}

	/** Waits up to 10 s, running the UI thread's tasks, until the engine got this call. */
	static void await(String call) throws InterruptedException
	{
		await(() -> Engine.calls.contains(call));
		assertTrue(call + " in " + Engine.calls, Engine.calls.contains(call));
	}

	static void await(java.util.function.BooleanSupplier done) throws InterruptedException
	{
		// 200 tries of 50 ms give the 10 s. A timeout returns without failing; only the String
		// form asserts afterwards.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
