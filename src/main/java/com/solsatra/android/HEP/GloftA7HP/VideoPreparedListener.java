/*
 * Silences playback as soon as the media player is prepared by setting both channel volumes to 0.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	final MyVideoView videoView;

	VideoPreparedListener(MyVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.setVolume(0, 0);
	}
}
