package com.solsatra.android.HEP.GloftA7HP;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Tracking;
import com.solsatra.android.HEP.GloftA7HP.installer.GameInstaller;
import com.solsatra.billing.BillingServer;
import com.solsatra.engine.Engine;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's start of the game: GLGame started as Android starts a launcher activity, the
 * installer step with the billing stand-in running, the logo's 3 s, then what the screen shows and what the engine was sent.
 * Run: mvn -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
	public static ActivityController<GLGame> controller;

	/**
	 * Starts GLGame and returns it with the logo gone; controller drives its lifecycle. Once per
	 * test class: GLGame's start state is static, one per process. SDFolder is a new temp folder.
	 */
	public static GLGame start() throws Exception
	{
		File sdFolder = Files.createTempDirectory("GloftA7HP").toFile();
		RuntimeEnvironment.getApplication().getSharedPreferences(GameInstaller.mPreferencesName, 0)
				.edit().putString("SDFolder", sdFolder.getPath()).commit();
		// The billing server the game reaches through its setting.
		BillingServer.start();
		// The device: an Android ID, auto-rotate on (GLGame reads it as its screen lock), the game's process in front.
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2e0c1d9a8b7c6e");
		Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
		controller = Robolectric.buildActivity(GLGame.class).create().start().resume().visible().windowFocusChanged(true);
		// The installer step: GLGame started the installer, which reports started and closes;
		// GLGame resumes again and starts the game.
		Intent installer = shadowOf(controller.get()).getNextStartedActivity();
		controller.windowFocusChanged(false).pause();
		Robolectric.buildActivity(GameInstaller.class, installer).setup();
		controller.resume().windowFocusChanged(true);
		// The logo's timeout thread reads the host's clock: move it 3 s on, then let the thread's
		// hide reach the UI thread.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		for(int i = 0; i < 50 && !Game.logoHidden; i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller.get();
	}

	@Test
	public void run() throws Exception
	{
		GLGame game = start();
		System.out.println("== Screen (views in front)");
		print(game.findViewById(android.R.id.content), "");
		System.out.println("== Logo hidden: " + Game.logoHidden);
		System.out.println("== Files in SDFolder: " + Arrays.toString(new File(GLGame.getSDFolder()).list()));
		System.out.println("== Engine calls");
		for(String call : Engine.calls)
			System.out.println(call);
		System.out.println("== Tracking sent: " + Tracking.sent);
	}

	private static void print(View view, String indent)
	{
		if(view.getVisibility() != View.VISIBLE)
			return;
		String line = indent + view.getClass().getSimpleName();
		if(view.getId() != View.NO_ID)
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		if(view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(line);
		if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
