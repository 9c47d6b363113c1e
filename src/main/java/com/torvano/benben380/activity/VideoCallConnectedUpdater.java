/*
 * UI-thread step for the video call's connected state; it only sets the status text to the
 * Connected string.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.R;

class VideoCallConnectedUpdater implements Runnable {
    final VideoCallStateListener listener;

    VideoCallConnectedUpdater(VideoCallStateListener videoCallStateListener) {
        this.listener = videoCallStateListener;
    }

    public void run() {
        this.listener.activity.statusView.setText(R.string.Connected);
    }
}
