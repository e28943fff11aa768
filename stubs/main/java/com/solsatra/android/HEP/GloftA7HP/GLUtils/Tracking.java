package com.solsatra.android.HEP.GloftA7HP.GLUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's tracking (analytics) service: keeps each event it would send, in order,
 * in sent.
 */
public class Tracking
{
	public static final List<String> sent = new ArrayList<String>();

	public static void init()
	{
		sent.add("init");
	}

	public static void onLaunchGame()
	{
		sent.add("onLaunchGame");
	}

	public static void onLaunchGame(int type, String data)
	{
		sent.add("onLaunchGame(" + type + "," + data + ")");
	}
}
