/*
 * Opens the URL given in the "url" extra in a WebView with JavaScript and DOM storage on and
 * caching off, showing a progress dialog through LoadingPageClient. It closes at once when the
 * extras or the url are missing. onActivityResult hands a picked file back to the pending
 * filePathCallback.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class WebBrowser extends Activity {

	/**
	 * Indexed by language; entries 0 and 1 are both English, so language values 0 and 1 resolve to
	 * the same string.
	 */
	public static int[] languageIds = { R.string.LANGUAGE_EN, R.string.LANGUAGE_EN, R.string.LANGUAGE_FR, R.string.LANGUAGE_IT,
			R.string.LANGUAGE_ES, R.string.LANGUAGE_DE, R.string.LANGUAGE_RU, R.string.LANGUAGE_PT, R.string.LANGUAGE_ZH, R.string.LANGUAGE_KO,
			R.string.LANGUAGE_JA };
	/**
	 * Static and overwritten on every onCreate that has extras; a missing "language" extra gives
	 * 0.
	 */
	public static int language = 0;

	WebView webView;
	ValueCallback<Uri> filePathCallback;
	static final int FILE_CHOOSER_REQUEST = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Ignores results from other requests and results that arrive when no chooser callback is
		// waiting.
		if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
			return;
		}
		// A cancelled pick or empty data delivers null, so the waiting page callback is always
		// answered.
		Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
		filePathCallback.onReceiveValue(result);
		// Cleared so a later result cannot be delivered to the same callback twice.
		filePathCallback = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		if (intent.getExtras() != null) {
			String url = intent.getExtras().getString("url");
			WebBrowser.language = intent.getExtras().getInt("language");
			// get the URL to load
			if (url != null) {
				// load the web view
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				this.webView = new WebView(this);
				// The layout supplies the LinearLayout with id WebView that the programmatic
				// WebView is added to below. requestWindowFeature must run before this call.
				setContentView(R.layout.webbrowser);
				webView.setVerticalFadingEdgeEnabled(true);
				WebSettings settings = webView.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setDomStorageEnabled(true);
				settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				settings.setAppCacheEnabled(false);
				// Every request sends this fixed user-agent string instead of the WebView default.
				settings.setUserAgentString("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_3; en-us) AppleWebKit/533.16 (KHTML, like Gecko) Version/5.0 Safari/533.16");
				// An indeterminate dialog is shown before loading starts and passed to
				// LoadingPageClient.
				final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
				webView.setWebViewClient(new LoadingPageClient(this, progressDialog));
				webView.setWebChromeClient(new LoadingChromeClient(this));
				LinearLayout routeLayout = (LinearLayout) findViewById(R.id.WebView);
				routeLayout.addView(this.webView);
				// load the URL
				this.webView.loadUrl(url);
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// Without a url the browser closes in onCreate, before any WebView exists.
		if (webView != null)
			webView.freeMemory();
		// Dropped after freeing so the destroyed activity keeps no WebView reference.
		webView = null;
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Passes the URL to whichever app handles ACTION_VIEW, in a new task, and then closes this
	 * browser.
	 */
	public final void openExternalUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back closes the browser rather than going back in the page history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_SEARCH) {
			// False leaves camera, volume and search keys to the system; every other key is
			// consumed by returning true.
			return false;
		}
		return true;
	}
}
