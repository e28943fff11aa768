/*
 * The static fields are shared by the whole process. onCreate records the latest instance in
 * mainActivity, and setLibraryName must run before startGame, because loadLibrary needs the name.
 * nativeLibLoaded keeps the library from being loaded twice, even across activity instances.
 */
package com.solsatra.glf;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.solsatra.android.HEP.GloftA7HP.installer.GameInstaller;

/**
 * The engine's host activity: loads the engine library and shows its GL view. The view's renderer
 * is the native engine, which draws into it.
 */
public abstract class GL2JNIActivity extends Activity
{
	public static GL2JNIActivity mainActivity;
	public static GLSurfaceView glView;
	public static boolean nativeLibLoaded = false;
	private static String libraryName;

	protected boolean useInAppBilling = false;
	public boolean surfaceReady = false;
	public boolean controllerConnected = false;

	protected final void setLibraryName(String name)
	{
		libraryName = name;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainActivity = this;
	}

	/**
	 * Loads the engine library unless the installer step already did, then shows the GL view.
	 */
	protected void startGame()
	{
		// Each startGame creates a new view and replaces the content; surfaceReady is set only
		// after setContentView.
		if(!nativeLibLoaded)
		{
			System.loadLibrary(libraryName);
			nativeLibLoaded = true;
		}
		glView = new GLSurfaceView(this);
		setContentView(glView);
		surfaceReady = true;
	}

	/**
	 * Starts the installer until it reports started. Returns true when it had to start it.
	 */
	protected boolean launchInstaller()
	{
		// Reads the installer's static flag, so once it is set this returns false without starting
		// anything.
		if(GameInstaller.sbStarted)
			return false;
		startActivity(new Intent(this, GameInstaller.class));
		return true;
	}

	protected abstract void handleKey(int keyCode, boolean up);
}
