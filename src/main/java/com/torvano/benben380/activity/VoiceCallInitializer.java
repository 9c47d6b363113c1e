/*
 * Runnable that plays the ringtone and stores the returned stream id in the voice call activity's
 * soundStreamId.
 */
package com.torvano.benben380.activity;

class VoiceCallInitializer implements Runnable {
    final VoiceCallActivity activity;

    VoiceCallInitializer(VoiceCallActivity voiceCallActivity) {
        this.activity = voiceCallActivity;
    }

    public void run() {
        this.activity.soundStreamId = this.activity.playRingtone();
    }
}
