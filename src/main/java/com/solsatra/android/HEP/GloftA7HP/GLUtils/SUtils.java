/*
 * Holds the app context in a static field that setContext must fill before the preference,
 * resource, package and config helpers run, since they all read it. The LManager is made on first
 * request and then shared. File and resource reads go through one stream loop that decodes UTF-8,
 * and any failure makes them return null; the game config lookup builds on the raw-resource read.
 * Posting to the main looper lets any thread hand work to the UI thread.
 */
package com.solsatra.android.HEP.GloftA7HP.GLUtils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.solsatra.android.HEP.GloftA7HP.R;
import com.solsatra.android.HEP.GloftA7HP.billing.common.LManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;

/**
 * Shared helpers: the context, preferences, files, the UI thread and the game's facts.
 */
public final class SUtils
{
	private static Context context;
	private static LManager lManager;

	public static void setContext(Context c)
	{
		context = c;
	}

	public static Context getContext()
	{
		return context;
	}

	public static LManager getLManager()
	{
		// Created on the first call; later calls return the same instance.
		if (lManager == null)
			lManager = new LManager();
		return lManager;
	}

	public static void setPreference(String key, boolean value, String prefsName)
	{
		// commit writes synchronously, so the value is stored by the time this returns.
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	/**
	 * Unset gives the "" literal itself, so callers may compare with ==.
	 */
	public static String getPreferenceString(String key, String prefsName)
	{
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
	}

	public static int getPreferenceInt(String key, int defaultValue, String prefsName)
	{
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	/**
	 * The file's text, or null when it can't be read.
	 */
	public static String ReadFile(String path)
	{
		try
		{
			return read(new FileInputStream(path));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static String ReadFile(int rawId)
	{
		try
		{
			return read(context.getResources().openRawResource(rawId));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static String read(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		// read returns -1 at the end of the stream, which ends the loop.
		while ((len = in.read(buffer)) > 0)
			out.write(buffer, 0, len);
		in.close();
		// Decodes the whole buffer at once, so a multi-byte UTF-8 character split across two
		// 1024-byte reads stays intact.
		return out.toString("UTF-8");
	}

	/**
	 * Creates the missing parent folders. A file that can't be written is left as it is.
	 */
	public static void WriteFile(String path, String text)
	{
		try
		{
			File file = new File(path);
			// getParentFile is null for a bare file name; the exception lands in the catch and
			// nothing is written.
			file.getParentFile().mkdirs();
			// FileWriter truncates an existing file and writes in the platform default charset.
			FileWriter writer = new FileWriter(file);
			writer.write(text);
			writer.close();
		}
		catch (Exception e)
		{
		}
	}

	public static void runOnUiThread(Runnable r)
	{
		// A new Handler on each call; the runnable runs later on the main thread, not inline, even
		// when called from it.
		new Handler(Looper.getMainLooper()).post(r);
	}

	/**
	 * The value of a "key=value" line of the game config, "" when it has none.
	 */
	public static String getIGPInfo(String key)
	{
		// The config resource is read again on every call; a missing or unreadable resource gives
		// "".
		String config = ReadFile(R.raw.oconf);
		if (config != null)
			for (String line : config.split("\n"))
				if (line.startsWith(key + "="))
					return line.substring(key.length() + 1).trim();
		return "";
	}

	/**
	 * The IGP code, then the GGI.
	 */
	public static String[] getIGPInfo()
	{
		return new String[] { getIGPInfo("IGPcode"), getIGPInfo("GGI") };
	}

	public static String getVersionInstalled()
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (Exception e)
		{
			// A failed package lookup yields "".
			return "";
		}
	}

	/**
	 * The device's hardware serial number.
	 */
	public static String GetSerialKey()
	{
		return Build.SERIAL;
	}
}
