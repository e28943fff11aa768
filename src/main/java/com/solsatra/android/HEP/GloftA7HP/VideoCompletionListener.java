/*
 * Ends the wrapped video view through finishVideo once the media player reaches the end of
 * playback.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	final MyVideoView videoView;

	VideoCompletionListener(MyVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		this.videoView.finishVideo();
	}
}
