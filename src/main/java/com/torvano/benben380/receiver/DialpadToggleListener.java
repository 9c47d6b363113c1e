/*
 * Toggles the dial-pad button of the call view. Switching on marks the button selected and starts
 * DialActivity; switching off only deselects it and launches nothing.
 */
package com.torvano.benben380.receiver;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.activity.DialActivity;

class DialpadToggleListener implements View.OnClickListener {
    final CallPhoneReceiver callReceiver;

    DialpadToggleListener(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void onClick(View v) {
        if (this.callReceiver.dialpadOn) {
            this.callReceiver.dialpadButton.setSelected(false);
            this.callReceiver.dialpadOn = false;
            return;
        }
        this.callReceiver.dialpadButton.setSelected(true);
        this.callReceiver.dialpadOn = true;
        // The activity is started from CallPhoneReceiver's shared static context, not from the
        // clicked view.
        Intent intent = new Intent(CallPhoneReceiver.context, DialActivity.class);
        intent.addFlags(268435456);
        CallPhoneReceiver.context.startActivity(intent);
    }
}
