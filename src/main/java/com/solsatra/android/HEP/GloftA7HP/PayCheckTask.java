/*
 * Checks the loaded server billing type and maps SMS, CC, HTTP and WO to pay types 1, 7, 8 and 9,
 * marking billing available. It reports the outcome through P2CBilling.ResponseCB with a code of
 * 0, 4 or 5. Any exception ends it silently, with no callback.
 */
package com.solsatra.android.HEP.GloftA7HP;

final class PayCheckTask implements Runnable {
	public final void run() {
		try {
			if (P2CBilling.getServerInfo().isLoaded() && P2CBilling.getServerInfo().getBillingType() != null) {
				if (P2CBilling.getServerInfo().getBillingType().equals("SMS")) {
					P2CBilling.getServerInfo().setBillingType("SMS");
					P2CBilling.setPayType("1");
					P2CBilling.available = true;
				}
				if (P2CBilling.getServerInfo().getBillingType().equals("CC")) {
					P2CBilling.getServerInfo().setBillingType("CC");
					P2CBilling.setPayType("7");
					P2CBilling.available = true;
				}
				if (P2CBilling.getServerInfo().getBillingType().equals("HTTP")) {
					P2CBilling.getServerInfo().setBillingType("HTTP");
					P2CBilling.setPayType("8");
					P2CBilling.available = true;
				}
				if (P2CBilling.getServerInfo().getBillingType().equals("WO")) {
					P2CBilling.getServerInfo().setBillingType("WO");
					P2CBilling.setPayType("9");
					P2CBilling.available = true;
				}
				// This task only ever sets available to true, so an unmatched type still reports 0
				// if available was already true.
				if (P2CBilling.available) {
					P2CBilling.ResponseCB(0, 0, "");
				} else {
					P2CBilling.ResponseCB(0, 4, "");
				}
			} else {
				P2CBilling.ResponseCB(0, 5, "");
			}
		} catch (Exception e) {
			// nothing
		}
	}
}
