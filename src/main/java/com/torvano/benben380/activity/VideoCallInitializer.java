/*
 * Runnable that plays the ringtone and keeps the returned stream id in streamId, where the
 * accepted step later stops it.
 */
package com.torvano.benben380.activity;

class VideoCallInitializer implements Runnable {
    final VideoCallActivity activity;

    VideoCallInitializer(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    public void run() {
        this.activity.streamId = this.activity.playRingtone();
    }
}
