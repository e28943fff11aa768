package com.solsatra.android.HEP.GloftA7HP;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebBrowserClient extends WebViewClient {
    final WebBrowser browser;
    public ProgressDialog dialog = null;

    private WebBrowserClient(WebBrowser browser) {
                this.browser = browser;
        }

    /**
     * The field is reset to null even when dismiss throws, so the next page start builds a fresh
     * dialog.
     */
    private void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
            dialog = null;
        }
    }

    public final void onPageFinished(WebView webview, String url) {
        dismissDialog();
    }

    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        // The null check keeps redirects and nested loads from stacking a second dialog over one
        // still showing.
        if (dialog == null) {
            dialog = new ProgressDialog(browser);
            // The dialog is not cancelable, so only a finished page or a load error removes it.
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // WebBrowser.language must be a valid index into WebBrowser.languageIds.
            dialog.setMessage(browser.getString(WebBrowser.languageIds[WebBrowser.language], this));
            dialog.setCancelable(false);

            try {
                dialog.show();
            } catch (Exception ex) {
            }
        }
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        dismissDialog();
    }

    /**
     * URLs starting with "market" are passed to the browser activity. Any other URL is loaded into
     * this same view. Returning true tells the WebView that this call has handled either.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("market")) {
            browser.openExternalUrl(url);
            return true;
        } else {
            view.loadUrl(url);
            return true;
        }
    }
}
