/*
 * Both file-chooser hooks end in openFileChooser, which stores the callback on the WebBrowser and
 * starts a system picker for any openable file type; the result comes back under
 * FILE_CHOOSER_REQUEST.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Serves the page's file input: the picked file reaches filePathCallback through
 * WebBrowser.onActivityResult.
 */
final class LoadingChromeClient extends WebChromeClient
{
	final WebBrowser browser;

	LoadingChromeClient(WebBrowser browser)
	{
		this.browser = browser;
	}

	public final void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture)
	{
		browser.filePathCallback = callback;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		browser.startActivityForResult(Intent.createChooser(intent, null), WebBrowser.FILE_CHOOSER_REQUEST);
	}

	@Override
	public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params)
	{
		// Adapts the single-Uri callback to the array form: a picked Uri becomes a one-element
		// array, and a cancel (null) stays null.
		openFileChooser(uri -> callback.onReceiveValue(uri == null ? null : new Uri[] { uri }), null, null);
		// Returning true tells the WebView that the callback will be answered.
		return true;
	}
}
