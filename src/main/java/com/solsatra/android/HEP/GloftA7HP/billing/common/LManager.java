/*
 * Each instance holds its own licence state, while the unlock code and server number are static
 * and shared by all instances. Both server checks build a fresh XPlayer and block the calling
 * thread until the billing server answers.
 */
package com.solsatra.android.HEP.GloftA7HP.billing.common;

import com.solsatra.android.HEP.GloftA7HP.P2CBilling;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;

import java.util.Arrays;

/**
 * The game's licence. The game is a demo until an unlock sets the licence state to 1 (kept for
 * this run only). checkLicense asks the licence server, isLicensed asks the billing server
 * whether this device's purchase went through.
 */
public class LManager {
	private static String randomCodeNumber = null;
	private static String serverNumber = null;
	/**
	 * Starts at 0; any value other than 1 counts as demo.
	 */
	private int licenseState = 0;

	public LManager() {
	}

	public boolean isDemo() {
		return licenseState != 1;
	}

	public void setLicenseState(int state) {
		licenseState = state;
	}

	public boolean checkLicense() {
		return ask("license");
	}

	public boolean isLicensed() {
		return ask("check");
	}

	// True when the billing server answers the action OK
	private static boolean ask(String action) {
		// Sends the query "?action=" plus the action, for example "?action=license", to the
		// billing URL of the current server info.
		XPlayer player = new XPlayer(P2CBilling.getDevice());
		player.sendRequest(P2CBilling.getServerInfo().getBillingUrl(), "?action=" + action);
		// Polls every 50 ms with no time limit; an interrupt is swallowed and polling goes on.
		while (!player.isRequestDone())
			try {
				Thread.sleep(50);
			} catch (Exception e) {
			}
		return player.isAnswerOK();
	}

	/**
	 * The answer to the pending unlock SMS holds its random code as a word.
	 */
	public boolean isLicenseMessage(String message) {
		// Needs an exact whole-word match after splitting on whitespace: with code "1234", "Code
		// 1234 ok" matches but "12345" does not. Always false while no code is set.
		return randomCodeNumber != null && Arrays.asList(message.trim().split("\\s+")).contains(randomCodeNumber);
	}

	// Purchase events would go to the analytics service, which has none for them.
	public static void TrackingPurchaseSuccess() {
	}

	public static void TrackingPurchaseFailed() {
	}

	public static void setRandomCodeNumber(String code) {
		randomCodeNumber = code;
	}

	public static String getRandomCodeNumber() {
		return randomCodeNumber;
	}

	public static void setServerNumber(String number) {
		serverNumber = number;
	}
}
