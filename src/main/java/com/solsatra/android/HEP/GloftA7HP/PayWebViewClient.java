/*
 * Drives the WO payment web view. A spinner dialog on hostActivity is shown when a page starts and
 * dismissed when it finishes, after which payActivity shows the payment status. A load error
 * blanks the page and offers a retry dialog whose RetryDialogListener returns the host to
 * stepPrepare. SSL errors cancel the load, and every navigation is reloaded in the same view, with
 * the shared PayTypeWO headers when there are any.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient {
	/*
	 * variables and fields
	 */
	final PayTypeWO hostActivity;
	private PayTypeWO payActivity = null;

	/*
	 * initializers
	 */
	public PayWebViewClient(PayTypeWO activity, PayTypeWO payActivity) {
		super();
		this.hostActivity = activity;
		this.payActivity = payActivity;
	}

	/*
	 * methods
	 */
	private void dismissProgress() {
		// Dismisses the dialog and nulls it, so onPageStarted creates a fresh one next time.
		if (hostActivity.loadingDialog != null) {
			hostActivity.loadingDialog.dismiss();
			hostActivity.loadingDialog = null;
		}
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		try {
			dismissProgress();
			payActivity.showPaymentStatus();
		} catch (Exception e) {
			// nothing
		}
	}

	@Override
	public final void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {
		// The dialog is reused across page starts while it exists, and its style and message are
		// reset each time.
		if (hostActivity.loadingDialog == null) {
			hostActivity.loadingDialog = new ProgressDialog(hostActivity);
		}
		hostActivity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		hostActivity.loadingDialog.setMessage(hostActivity.getString(R.string.pay_waiting));
		try {
			hostActivity.loadingDialog.show();
		} catch (Exception e) {
			// nothing
		}
	}

	@Override
	public final void onReceivedError(final WebView view,
			final int errorCode, final String description,
			final String failingUrl) {
		view.loadUrl("about:blank");
		dismissProgress();
		// Without a dialogBuilder, an error leaves only the blank page.
		if (hostActivity.dialogBuilder != null) {
			hostActivity.dialogBuilder.setCancelable(false)
					.setPositiveButton(hostActivity.getString(R.string.pay_retry),
							new RetryDialogListener(this));
			AlertDialog alertDialog = hostActivity.dialogBuilder.create();
			alertDialog.setMessage(hostActivity.getString(R.string.pay_connection_error));
			alertDialog.setIcon(R.drawable.alert_dialog_icon);
			alertDialog.show();
		}
	}

	@Override
	public final void onReceivedSslError(final WebView view, final SslErrorHandler handler,
			final SslError error) {
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		if (PayTypeWO.headers != null && PayTypeWO.headers.size() != 0) {
			view.loadUrl(url, PayTypeWO.headers);
		} else {
			view.loadUrl(url);
		}
		// Returning true tells WebView the navigation is handled, since the view was already asked
		// to load the URL.
		return true;
	}
}
