package com.solsatra.android.HEP.GloftA7HP.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Analytics tracker: keeps each activity stop it would report in sent.
 */
public class GoogleAnalyticsTracker
{
	public static final List<String> sent = new ArrayList<String>();

	public static void activityStop(Activity activity)
	{
		sent.add("activityStop(" + activity.getClass().getSimpleName() + ")");
	}
}
