/*
 * Runnable that only detaches the floating view from the window manager and ignores any failure.
 * Unlike DismissViewTask, it leaves floatView and the showing flag as they are.
 */
package com.torvano.benben380.receiver;

class RemoveViewTask implements Runnable {
    final CallPhoneReceiver callReceiver;

    RemoveViewTask(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void run() {
        try {
            CallPhoneReceiver.mWindowManager.removeView(CallPhoneReceiver.floatView);
        } catch (Exception e) {
            // the view may already have been removed
        }
    }
}
