/*
 * Shows a black full-screen image view with the default app icon and leaves the timing to
 * LogoDelayTask; logoFinished is static, so it outlives any one instance.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the logo and closes itself after 3 s (LogoDelayTask).
 */
public class LogoScreen extends Activity
{
	static boolean logoFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ImageView logo = new ImageView(this);
		logo.setBackgroundColor(Color.BLACK);
		logo.setImageResource(android.R.drawable.sym_def_app_icon);
		setContentView(logo);
		new LogoDelayTask(this).execute();
	}
}
