/*
 * UI-thread step for the voice call's connected state; it looks up the Connected string and shows
 * it in the status view.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.R;

class VoiceCallConnectedUpdater implements Runnable {
    final VoiceCallStateListener listener;

    VoiceCallConnectedUpdater(VoiceCallStateListener voiceCallStateListener) {
        this.listener = voiceCallStateListener;
    }

    public void run() {
        this.listener.activity.statusView.setText(this.listener.activity.getResources().getString(R.string.Connected));
    }
}
