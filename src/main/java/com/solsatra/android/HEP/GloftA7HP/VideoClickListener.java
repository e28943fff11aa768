/*
 * Ends the wrapped video view's playback whenever the view it is registered on is clicked.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.view.View;

final class VideoClickListener implements View.OnClickListener
{
	final MyVideoView videoView;

	VideoClickListener(MyVideoView videoView)
	{
		this.videoView = videoView;
	}

	@Override
	public final void onClick(View v) {
		this.videoView.finishVideo();
	}
}
