/*
 * Sets device facts through Robolectric shadows and reads them back through GLGame's static
 * accessors, the ones the engine calls. The facts are identifiers, folder and version, network
 * state, processor count, screen and orientation, and device-model checks. Each fact is set just
 * before the getter that reads it, so the order of the steps matters. For instance, the IMEI is
 * read once before a telephony device ID exists and once after.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solsatra.android.HEP.GloftA7HP.installer.GameInstaller;
import com.solsatra.engine.Engine;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest
{
	@Test
	public void engineReadsTheDeviceFacts() throws Exception
	{
		GLGame game = StartGame.start();
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// No telephony id, serial "unknown", no ro.serialno: the Android ID
		assertEquals("9774d56d682e549c", GLGame.getIMEI());
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// With a telephony device ID present, it wins over the Android ID, while GetGLDID keeps
		// returning the Android ID.
		assertEquals("356938035643809", GLGame.getIMEI());
		assertEquals("9774d56d682e549c", GLGame.GetGLDID());
		// The SD folder is the SDFolder value that GameInstaller stored in its preferences.
		assertEquals(game.getSharedPreferences(GameInstaller.mPreferencesName, 0).getString("SDFolder", null), GLGame.getSDFolder());
		assertEquals("1.0.0", GLGame.getVersion());
		assertTrue(GLGame.getUserAgent().contains("Android " + Build.VERSION.RELEASE + "; " + Build.MODEL));

		WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.2"));
		shadowOf(wifi).setConnectionInfo(info);
		// The address bytes are packed low byte first: 192, 168, 1 and 2 are c0, a8, 01 and 02,
		// which read back as 0x0201a8c0.
		assertEquals(0x0201a8c0L, GLGame.getLocalIpAddress());
		wifi.setWifiEnabled(false);
		// IsWifiEnabled follows WifiManager's enabled state, not a network connection.
		assertEquals(0, GLGame.IsWifiEnabled());
		ShadowConnectivityManager networks = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
		networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
		networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED));
		// With both the Wi-Fi and the mobile network disconnected, the result is 0.
		assertEquals(0, GLGame.IsWifiOr3GEnabled());
		networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING));
		// A mobile network that is still CONNECTING already counts as enabled.
		assertEquals(1, GLGame.IsWifiOr3GEnabled());

		// The highest "processor" index, plus one
		long cpus = Files.lines(Paths.get("/proc/cpuinfo")).filter(l -> l.startsWith("processor")).count();
		assertEquals(cpus, GLGame.getProcessorNum());
		assertFalse(GLGame.isLargeScreen);
		assertFalse(GLGame.hasGyroscope());
		assertEquals(0, GLGame.IsScreenLock());
		// Orientation request 1 maps to reverse landscape.
		GLGame.SetAndroidOrientation(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, game.getRequestedOrientation());
		Engine.calls.clear();
		// Three changes give only two engine calls, so one of them is not passed on, and the two
		// that are must come in this order.
		GLGame.ChangedOrientation(8);
		GLGame.ChangedOrientation(0);
		GLGame.ChangedOrientation(1);
		assertEquals("[nativeChangedOrientation(1), nativeChangedOrientation(0)]", Engine.calls.toString());
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setDevice("maguro");
		// Manufacturer samsung with device maguro is what isSamsung_I9250 recognises.
		assertTrue(GLGame.isSamsung_I9250());
		assertFalse(GLGame.isGyroSensibilityHigh());
	}

	private static NetworkInfo network(int type, NetworkInfo.State state)
	{
		return ShadowNetworkInfo.newInstance(null, type, 0, true, state);
	}
}
