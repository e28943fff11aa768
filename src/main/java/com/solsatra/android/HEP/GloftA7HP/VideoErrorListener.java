/*
 * Ends the wrapped video view on any playback error, whatever the what and extra codes are.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
	final MyVideoView videoView;

	VideoErrorListener(MyVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		this.videoView.finishVideo();
		// Returning true marks the error as handled, so the media player does not also call its
		// completion listener.
		return true;
	}
}
