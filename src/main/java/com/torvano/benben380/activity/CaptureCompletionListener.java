/*
 * Rewinds a finished media player to the start without playing it again, so the next start plays
 * from the beginning.
 */
package com.torvano.benben380.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class CaptureCompletionListener implements OnCompletionListener {
	final CaptureActivity activity;
	
	CaptureCompletionListener(CaptureActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
