/*
 * Opens the billing URL in PayTypeWO's web view with device identifiers as query parameters, then
 * installs PayWebViewClient on it.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.view.View;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;

final class WebPageLoadTask implements Runnable {
	/*
	 * variables and fields
	 */
	private final PayTypeWO payType;

	/*
	 * initializers
	 */
	WebPageLoadTask(PayTypeWO payType) {
		this.payType = payType;
	}

	/*
	 * methods
	 */
	public final void run() {
		// With headers, the URL also carries a game parameter and a b value made of ppdwap, the
		// game code and the content id joined by |, and the headers are sent with it. Without
		// headers, only msisdn, imei, from and igagame are sent.
		if (PayTypeWO.headers != null && PayTypeWO.headers.size() != 0) {
			final String params = payType.device.getServerInfo().getBillingUrl() + "?" + "game="
					+ Device.gameCode + "&" + "msisdn="
					+ Device.getLineNumber() + "&" + "imei="
					+ Device.getIMEI() + "&from=UNLOCK_&igagame="
					+ Device.gameCode + "&b=ppdwap" + "|"
					+ Device.gameCode + "|"
					+ payType.device.getServerInfo().getContentId();
			PayTypeWO.webView.loadUrl(params, PayTypeWO.headers);
		} else {
			PayTypeWO.webView.loadUrl(payType.device.getServerInfo().getBillingUrl() + "?" + "msisdn="
					+ Device.getLineNumber() + "&" + "imei="
					+ Device.getIMEI() + "&from=UNLOCK_&igagame="
					+ Device.gameCode);
		}
		// The same PayTypeWO serves as both the host activity and the pay activity of the client.
		PayTypeWO.webView.setWebViewClient(new PayWebViewClient(payType, payType));
		PayTypeWO.webView.requestFocus(View.FOCUS_DOWN);
	}
}
