package com.solsatra.android.HEP.GloftA7HP.GLiveHTML;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the maker's online portal, a service that can't be had here: it shows an empty
 * screen and reads none of its extras. isActive is set from creation to destruction, so it still
 * holds while the screen is off.
 */
public class GLLiveActivity extends Activity
{
	public static boolean pendingLaunch = false;
	public static boolean isActive = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		isActive = true;
	}

	@Override
	protected void onDestroy()
	{
		isActive = false;
		super.onDestroy();
	}
}
