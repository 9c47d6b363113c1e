/*
 * Receives call state changes from the chat SDK and passes each handled one to its own Runnable
 * through runOnUiThread. Connecting, connected, accepted and disconnected each have an updater.
 * The error is forwarded only on a disconnect.
 */
package com.torvano.benben380.activity;

import com.easemob.chat.EMCallStateChangeListener;

class VideoCallStateListener implements EMCallStateChangeListener {
    final VideoCallActivity activity;

    VideoCallStateListener(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    public void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError callError) {
        switch (callState) {
            case CONNECTING:
                this.activity.runOnUiThread(new VideoCallConnectingUpdater(this));
                return;
            case CONNECTED:
                this.activity.runOnUiThread(new VideoCallConnectedUpdater(this));
                return;
            case ACCEPTED:
                this.activity.runOnUiThread(new VideoCallAcceptedUpdater(this));
                return;
            case DISCONNNECTED:
                this.activity.runOnUiThread(new VideoCallErrorHandler(this, callError));
                return;
            // Any other state is ignored.
            default:
                return;
        }
    }
}
