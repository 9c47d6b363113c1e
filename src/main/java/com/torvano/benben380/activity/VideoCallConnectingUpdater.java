/*
 * UI-thread step for the video call's connecting state; it sets the status view to the
 * dl_in_the_call string.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.R;

class VideoCallConnectingUpdater implements Runnable {
    final VideoCallStateListener listener;

    VideoCallConnectingUpdater(VideoCallStateListener videoCallStateListener) {
        this.listener = videoCallStateListener;
    }

    public void run() {
        this.listener.activity.statusView.setText(R.string.dl_in_the_call);
    }
}
