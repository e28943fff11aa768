/*
 * The listener classes get this activity, so they can reach finishVideo, which stops playback
 * before finishing. All four listeners are set before the path and start, so an early error or
 * completion still reaches them.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video file named by the "video_name" extra, muted. A tap, the end or an error closes
 * it.
 */
public class MyVideoView extends Activity
{
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnClickListener(new VideoClickListener(this));
		videoView.setVideoPath(getIntent().getStringExtra("video_name"));
		videoView.start();
	}

	final void finishVideo()
	{
		videoView.stopPlayback();
		finish();
	}
}
