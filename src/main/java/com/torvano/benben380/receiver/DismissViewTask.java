/*
 * Runnable that takes the floating call view off the window manager and then clears the shared
 * static fields that mark it as showing.
 */
package com.torvano.benben380.receiver;

import com.torvano.benben380.utils.config.AppConfig;

class DismissViewTask implements Runnable {
    final CallPhoneReceiver callReceiver;

    DismissViewTask(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void run() {
        try {
            CallPhoneReceiver.mWindowManager.removeView(CallPhoneReceiver.floatView);
        } catch (Exception e) {
            // the view may already have been removed
        }
        // These resets run even when removal throws, so later code sees no view showing.
        CallPhoneReceiver.floatView = null;
        CallPhoneReceiver.isFloatViewShowing = false;
        AppConfig.testEnabled = false;
    }
}
