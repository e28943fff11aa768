package com.solsatra.android.HEP.GloftA7HP.iab;

import android.app.Activity;

/**
 * Stand-in for the app store's in-app billing service: it connects to no store and holds no
 * purchase, so everything stays unpaid.
 */
public class InAppBilling
{
	static Activity activity;

	public static void init(Activity game)
	{
		activity = game;
	}
}
