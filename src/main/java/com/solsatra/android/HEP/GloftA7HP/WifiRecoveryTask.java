/*
 * Turns Wi-Fi off if it was on and waits until the device reports a connection ready, then moves
 * PayTypeHTTP to state 1. After a timeout it instead restores Wi-Fi and reports ResponseCB(1, 6).
 * All the waiting loops sleep on the calling thread in 50 ms steps.
 */
package com.solsatra.android.HEP.GloftA7HP;

final class WifiRecoveryTask implements Runnable {
	/*
	 * variables and fields
	 */
	private final PayTypeHTTP payType;

	/*
	 * initializers
	 */
	WifiRecoveryTask(PayTypeHTTP payType) {
		this.payType = payType;
	}

	/*
	 * methods
	 */
	public final void run() {
		long startTime = 0;
		boolean timeOut = false;

		if (PayTypeHTTP.device.IsWifiEnable()) {
			payType.enabledWifi = true;
			PayTypeHTTP.device.DisableWifi();
			// The 30 s limit counts from this point. If Wi-Fi was already off, startTime stays 0,
			// so the first check that finds no connection sets the timeout and the loop ends on
			// its second pass.
			startTime = System.currentTimeMillis();
		}

		for (; PayTypeHTTP.device.IsWifiDisabling();) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				// nothing
			}
		}

		for (; !PayTypeHTTP.device.IsConnectionReady();) {
			if (timeOut) {
				break;
			}
			if (System.currentTimeMillis() - startTime > 30000L) {
				timeOut = true;
			}
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				// nothing
			}
		}

		if (timeOut) {
			// Wi-Fi is re-enabled only if this task turned it off and it is still off.
			if (PayTypeHTTP.device.IsWifiEnable() == false && payType.enabledWifi == true) {
				PayTypeHTTP.device.EnableWifi();
				payType.enabledWifi = false;
				for (; PayTypeHTTP.device.IsWifiEnabling();) {
					try {
						Thread.sleep(50);
					} catch (Exception e) {
						// nothing
					}
				}
			}
			P2CBilling.ResponseCB(1, 6);
		} else {
			PayTypeHTTP.instance.setState(1);
		}
	}
}
