/*
 * Runnable that holds one message and shows it as a short toast on the voice call activity, for
 * posting to the UI thread.
 */
package com.torvano.benben380.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final String message;
    final VoiceCallActivity activity;

    ToastRunnable(VoiceCallActivity voiceCallActivity, String str) {
        this.activity = voiceCallActivity;
        this.message = str;
    }

    public void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
