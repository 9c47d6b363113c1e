/*
 * Makes the ringtone repeat: the finished player is released, the activity's reference is cleared,
 * and playRingtone is called to start over.
 */
package com.torvano.benben380.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class RingtoneCompletionListener implements OnCompletionListener {
	final CallingActivity activity;
	
	RingtoneCompletionListener(CallingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.release();
		activity.ringtonePlayer = null;
		activity.playRingtone();
	}
}
