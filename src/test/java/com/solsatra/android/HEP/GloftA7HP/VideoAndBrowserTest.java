/*
 * Opens MyVideoView and WebBrowser over a started game and plays their callbacks by hand through
 * the shadows. The video must play the path from its video_name extra, mute itself when prepared,
 * and finish on a tap, on completion or on error. Each of those three cases uses a fresh activity,
 * since a finishing one is spent. The browser must load its url extra and show a ProgressDialog
 * between page start and page finish. It must pass a picked file, or null, to the page's chooser
 * callback. It must finish on back, and finish at once when there is no url.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The activities opened over the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAndBrowserTest
{
	@Test
	public void introVideoPlaysMutedAndEnds() throws Exception
	{
		StartGame.start();
		String file = GLGame.getSDFolder() + "/data/a_intro.mp4";
		Intent intent = new Intent();
		intent.setClassName("com.solsatra.android.HEP.GloftA7HP", "com.solsatra.android.HEP.GloftA7HP.MyVideoView");
		intent.putExtra("video_name", file);
		MyVideoView video = Robolectric.buildActivity(MyVideoView.class, intent).setup().get();
		ShadowVideoView player = shadowOf(video.videoView);
		assertEquals(file, player.getVideoPath());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		// A plain MediaPlayer is handed to the listener so the test can read the volume the
		// activity sets on it.
		MediaPlayer mp = new MediaPlayer();
		player.getOnPreparedListener().onPrepared(mp);
		// A left volume of 0 means the intro plays muted.
		assertEquals(0f, shadowOf(mp).getLeftVolume(), 0f);
		video.videoView.performClick();
		assertTrue(video.isFinishing());

		video = Robolectric.buildActivity(MyVideoView.class, intent).setup().get();
		shadowOf(video.videoView).getOnCompletionListener().onCompletion(mp);
		assertTrue(video.isFinishing());
		video = Robolectric.buildActivity(MyVideoView.class, intent).setup().get();
		shadowOf(video.videoView).getOnErrorListener().onError(mp, 1, 0);
		assertTrue(video.isFinishing());
	}

	@Test
	public void browserLoadsThePageAndServesTheFileChooser() throws Exception
	{
		StartGame.start();
		Intent intent = new Intent().putExtra("url", "http://localhost/news").putExtra("language", 2);
		WebBrowser browser = Robolectric.buildActivity(WebBrowser.class, intent).setup().get();
		WebView web = browser.webView;
		assertSame(browser.findViewById(R.id.WebView), web.getParent());
		assertTrue(web.getParent() instanceof LinearLayout);
		assertEquals("http://localhost/news", shadowOf(web).getLastLoadedUrl());
		// The latest dialog after setup must be a ProgressDialog; the page callbacks below then
		// show and hide it.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://localhost/news", null);
		assertTrue(loading.isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost/news");
		assertFalse(loading.isShowing());

		// The page's file input: a picked file, then a cancel.
		List<Uri[]> picked = new ArrayList<Uri[]>();
		// Each pass opens the chooser anew and answers it with the same data, so only the result
		// code decides between a Uri array and null.
		for(int result : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED })
		{
			assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked::add, null));
			Intent chooser = shadowOf(browser).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			shadowOf(browser).receiveResult(chooser, result, new Intent().setData(Uri.parse("content://photos/1")));
		}
		assertArrayEquals(new Uri[] { Uri.parse("content://photos/1") }, picked.get(0));
		// A cancel passes null to the page even though a data Uri was attached.
		assertNull(picked.get(1));
		browser.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(browser.isFinishing());

		// Only created: without a url the browser is already finishing after onCreate, and destroy
		// then releases it.
		ActivityController<WebBrowser> noUrl = Robolectric.buildActivity(WebBrowser.class, new Intent().putExtra("language", 2)).create();
		assertTrue(noUrl.get().isFinishing());
		noUrl.destroy();
	}
}
