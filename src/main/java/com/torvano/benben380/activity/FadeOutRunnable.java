/*
 * Last step of ending a video call: it saves the call record with code 1, starts an 800 ms fade of
 * the root layout, then finishes the activity.
 */
package com.torvano.benben380.activity;

import android.view.animation.AlphaAnimation;

class FadeOutRunnable implements Runnable {
    final VideoCallErrorHandler handler;

    FadeOutRunnable(VideoCallErrorHandler videoCallErrorHandler) {
        this.handler = videoCallErrorHandler;
    }

    public void run() {
        this.handler.listener.activity.saveCallRecord(1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(800);
        this.handler.listener.activity.rootLayout.startAnimation(alphaAnimation);
        // finish() runs right after the fade starts, so nothing here waits for the fade to
        // complete.
        this.handler.listener.activity.finish();
    }
}
