/*
 * Inspects the PayTypeWO web view for a purchase result. The first time one is found, it clears
 * and hides the view and sets the payment state.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.view.View;

final class ResultUrlChecker implements Runnable {
	/*
	 * variables and fields
	 */
	private final PayTypeWO payType;

	/*
	 * initializers
	 */
	ResultUrlChecker(PayTypeWO payType) {
		this.payType = payType;
	}

	/*
	 * methods
	 */
	public final void run() {
		String url = PayTypeWO.webView.getUrl();
		// Continues only when the page text contains PURCHASE_ID or the URL has a result or error
		// marker after position 0. Example: in pay?error=E00108, ?error= is found at index 3, so
		// the check proceeds.
		if (PayTypeWO.webView.findAll("PURCHASE_ID") == 0
				&& (url == null || ((url.indexOf("result=successful&id=") <= 0) && (url.indexOf("&error=") <= 0) && (url.indexOf("?error=") <= 0)))) {
			return;
		}
		// The cancelled flag makes everything below run at most once.
		if (payType.cancelled) {
			return;
		}
		payType.cancelled = true;
		PayTypeWO.webView.clearHistory();
		PayTypeWO.webView.clearCache(true);
		PayTypeWO.webView.setVisibility(View.INVISIBLE);

		// E00108 in the page text or in the error parameter leads to state 1; any other result
		// leads to state 4.
		if (PayTypeWO.webView.findAll("PURCHASE_ID_E00108") != 0
				|| (url != null && (url.indexOf("&error=E00108") > 0 || url
						.indexOf("?error=E00108") > 0))) {
			payType.setState(1);
		} else {
			payType.setState(4);
		}
	}
}
