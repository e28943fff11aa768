package com.solsatra.android.HEP.GloftA7HP.installer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the game's data-download installer, whose download server can't be had here: it
 * downloads nothing, reports started and closes, so GLGame starts the game on its next resume.
 */
public class GameInstaller extends Activity
{
	public static final String mPreferencesName = "GameInstallerPrefs";
	public static GameInstaller m_sInstance;
	public static boolean sbStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_sInstance = this;
		sbStarted = true;
		finish();
	}
}
