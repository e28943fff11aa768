/*
 * Shows the supplied ProgressDialog each time the WebView starts loading a page and dismisses it
 * when a page finishes, reusing the same dialog for every load.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoadingPageClient extends WebViewClient {
	final WebBrowser browser;
	final ProgressDialog dialog;

	LoadingPageClient(WebBrowser browser, ProgressDialog dialog) {
		super();
		this.browser = browser;
		this.dialog = dialog;
	}

	public final void onPageFinished(WebView webview, String url) {
		// The null check and the swallowed exception stop a failed dismiss from escaping the
		// WebView callback.
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception ex) {
			}
		}
	} /* end OnPageFinished */

	public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		dialog.show();
	} /* end OnPageStarted */
}
