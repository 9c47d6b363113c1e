/*
 * Runs on the UI thread when a video call is accepted and switches the screen into talking mode.
 * It stops the ringtone stream, turns on the speaker, shows whether the call is direct or relayed,
 * starts the timer, hides the contact name and marks the state NORMAL.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.torvano.benben380.R;

class VideoCallAcceptedUpdater implements Runnable {
    final VideoCallStateListener listener;

    VideoCallAcceptedUpdater(VideoCallStateListener videoCallStateListener) {
        this.listener = videoCallStateListener;
    }

    public void run() {
        // Any exception from stopping the sound pool is swallowed, so the rest of the switch still
        // runs.
        try {
            if (this.listener.activity.soundPool != null) {
                this.listener.activity.soundPool.stop(this.listener.activity.streamId);
            }
        } catch (Exception e) {
        }
        this.listener.activity.startSpeaker();
        ((TextView) this.listener.activity.findViewById(R.id.tv_call_tips)).setText(EMChatManager.getInstance().isDirectCall() ? R.string.direct_call : R.string.relay_call);
        this.listener.activity.speakerButton.setImageResource(R.drawable.hands_free_down);
        this.listener.activity.speakerOn = true;
        this.listener.activity.callTimer.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsed time makes the timer count from zero at
        // acceptance.
        this.listener.activity.callTimer.setBase(SystemClock.elapsedRealtime());
        this.listener.activity.callTimer.start();
        this.listener.activity.contactNameView.setVisibility(View.INVISIBLE);
        this.listener.activity.statusView.setText(R.string.In_the_call);
        this.listener.activity.callState = CallState.NORMAL;
    }
}
