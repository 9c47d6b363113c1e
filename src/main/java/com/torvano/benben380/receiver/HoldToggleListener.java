/*
 * Toggles the hold button's selected state and label colour, with holdOn on the receiver as the
 * flag. Turning it off sets the label colour back to -1.
 */
package com.torvano.benben380.receiver;

import android.view.View;

class HoldToggleListener implements View.OnClickListener {
    final CallPhoneReceiver callReceiver;

    HoldToggleListener(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void onClick(View v) {
        if (this.callReceiver.holdOn) {
            this.callReceiver.holdButton.setSelected(false);
            this.callReceiver.holdOn = false;
            this.callReceiver.holdLabel.setTextColor(-1);
            return;
        }
        this.callReceiver.holdButton.setSelected(true);
        this.callReceiver.holdOn = true;
        this.callReceiver.holdLabel.setTextColor(CallPhoneReceiver.context.getResources().getColor(2131296323));
    }
}
