/*
 * Receives voice call state changes from the chat SDK and moves each handled one onto the UI
 * thread. Connecting and connected update the status text, ACCEPTED runs CallConnectedRunnable,
 * and a disconnect runs CallErrorRunnable with the error.
 */
package com.torvano.benben380.activity;

import com.easemob.chat.EMCallStateChangeListener;

class VoiceCallStateListener implements EMCallStateChangeListener {
    final VoiceCallActivity activity;

    VoiceCallStateListener(VoiceCallActivity voiceCallActivity) {
        this.activity = voiceCallActivity;
    }

    public void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError callError) {
        switch (callState) {
            case CONNECTING:
                this.activity.runOnUiThread(new VoiceCallConnectingUpdater(this));
                return;
            case CONNECTED:
                this.activity.runOnUiThread(new VoiceCallConnectedUpdater(this));
                return;
            case ACCEPTED:
                this.activity.runOnUiThread(new CallConnectedRunnable(this));
                return;
            case DISCONNNECTED:
                this.activity.runOnUiThread(new CallErrorRunnable(this, callError));
                return;
            // Any other state does nothing.
            default:
                return;
        }
    }
}
