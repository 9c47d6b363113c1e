/*
 * Hang-up button handler that ends the call through the receiver and then closes its call view, in
 * that order.
 */
package com.torvano.benben380.receiver;

import android.view.View;

class HangUpListener implements View.OnClickListener {
    final CallPhoneReceiver callReceiver;

    HangUpListener(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void onClick(View v) {
        this.callReceiver.endCall();
        this.callReceiver.closeCallView();
    }
}
