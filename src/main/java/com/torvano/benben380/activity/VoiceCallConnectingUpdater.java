/*
 * UI-thread step for the voice call's connecting state; it shows whatever text the activity holds
 * in statusText when it runs.
 */
package com.torvano.benben380.activity;

class VoiceCallConnectingUpdater implements Runnable {
    final VoiceCallStateListener listener;

    VoiceCallConnectingUpdater(VoiceCallStateListener voiceCallStateListener) {
        this.listener = voiceCallStateListener;
    }

    public void run() {
        this.listener.activity.statusView.setText(this.listener.activity.statusText);
    }
}
