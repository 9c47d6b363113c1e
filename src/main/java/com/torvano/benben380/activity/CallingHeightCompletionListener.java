/*
 * Makes the ringtone repeat: when playback finishes, the activity's player field is cleared and
 * startRingtone is called again.
 */
package com.torvano.benben380.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class CallingHeightCompletionListener implements OnCompletionListener {
	final CallingHeightActivity activity;
	
	CallingHeightCompletionListener(CallingHeightActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		activity.ringtonePlayer = null;
		activity.startRingtone();
	}
}
