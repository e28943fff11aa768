/*
 * Reads device and SIM facts through the platform telephony, Wi-Fi and connectivity services, each
 * fetched anew from the context stored in SUtils, so SUtils.setContext must have run before any
 * call. Most members are static; only the Wi-Fi switch, the connection test and the held
 * ServerInfo need an instance. The device id is the IMEI as GLGame reports it, and the profile
 * type comes from P2CBilling.
 */
package com.solsatra.android.HEP.GloftA7HP.GLUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.solsatra.android.HEP.GloftA7HP.GLGame;
import com.solsatra.android.HEP.GloftA7HP.P2CBilling;
import com.solsatra.android.HEP.GloftA7HP.ServerInfo;

import java.util.Random;

/**
 * The phone's facts (ids, SIM, network) and its Wi-Fi switch, for billing and the engine.
 */
public class Device
{
	public static String gameCode = "A7HP";
	public static String productId = "GloftA7HP";
	private static final String demoCode = "A7HP_DEMO";
	/**
	 * Set only by the second constructor; after the no-argument one, getServerInfo returns null.
	 */
	private ServerInfo serverInfo;

	public Device()
	{
	}

	public Device(ServerInfo serverInfo)
	{
		this.serverInfo = serverInfo;
	}

	public ServerInfo getServerInfo()
	{
		return serverInfo;
	}

	private static TelephonyManager getTelephony()
	{
		return (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static WifiManager getWifi()
	{
		return (WifiManager) SUtils.getContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static String getIMEI()
	{
		return GLGame.getIMEI();
	}

	public static String getDeviceId()
	{
		return getIMEI();
	}

	public static String getLineNumber()
	{
		return getTelephony().getLine1Number();
	}

	public static String getSimCountryIso()
	{
		return getTelephony().getSimCountryIso();
	}

	public static String getSimOperator()
	{
		return getTelephony().getSimOperator();
	}

	public static String getSimOperatorName()
	{
		return getTelephony().getSimOperatorName();
	}

	public static String getUserAgent()
	{
		// Built from Build at call time, so the release, model and build id in the text change
		// with the device it runs on.
		return "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
	}

	/**
	 * The pay type of the billing profile.
	 */
	public static String getProfileType()
	{
		return P2CBilling.getPayType();
	}

	public static String getDemoCode()
	{
		return demoCode;
	}

	/**
	 * A random eight-digit code.
	 */
	public static String createUniqueCode()
	{
		// nextInt(90000000) gives 0 to 89999999, so adding 10000000 keeps the result in 10000000
		// to 99999999, always eight digits; two calls can give the same code.
		return String.valueOf(10000000 + new Random().nextInt(90000000));
	}

	public boolean IsWifiEnable()
	{
		return getWifi().isWifiEnabled();
	}

	public void EnableWifi()
	{
		getWifi().setWifiEnabled(true);
	}

	public void DisableWifi()
	{
		getWifi().setWifiEnabled(false);
	}

	public boolean IsWifiEnabling()
	{
		// Only the transitional ENABLING state matches; Wi-Fi that is already on returns false
		// here.
		return getWifi().getWifiState() == WifiManager.WIFI_STATE_ENABLING;
	}

	public boolean IsWifiDisabling()
	{
		return getWifi().getWifiState() == WifiManager.WIFI_STATE_DISABLING;
	}

	/**
	 * The mobile data connection is up.
	 */
	public boolean IsConnectionReady()
	{
		// Only the mobile network is asked, so a Wi-Fi connection alone gives false; a null
		// NetworkInfo also reads false.
		NetworkInfo mobile = ((ConnectivityManager) SUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return mobile != null && mobile.isConnected();
	}
}
