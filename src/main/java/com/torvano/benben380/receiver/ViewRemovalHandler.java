/*
 * Handler that reacts only to messages whose what is 1. It removes the floating call view and
 * resets the same shared state as DismissViewTask; other codes are ignored.
 */
package com.torvano.benben380.receiver;

import android.os.Handler;
import android.os.Message;

import com.torvano.benben380.utils.config.AppConfig;

class ViewRemovalHandler extends Handler {
    final CallPhoneReceiver callReceiver;

    ViewRemovalHandler(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            try {
                CallPhoneReceiver.mWindowManager.removeView(CallPhoneReceiver.floatView);
            } catch (Exception e) {
                // the view may already have been removed
            }
            // The reset follows the guarded removal, so the state is cleared even if the view was
            // already gone.
            CallPhoneReceiver.floatView = null;
            CallPhoneReceiver.isFloatViewShowing = false;
            AppConfig.testEnabled = false;
        }
    }
}
