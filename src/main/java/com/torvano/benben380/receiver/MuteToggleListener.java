/*
 * Toggles the mute button's selected state and label colour from muteOn. This handler changes only
 * the view and the flag and makes no audio call.
 */
package com.torvano.benben380.receiver;

import android.view.View;

class MuteToggleListener implements View.OnClickListener {
    final CallPhoneReceiver callReceiver;

    MuteToggleListener(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void onClick(View v) {
        if (this.callReceiver.muteOn) {
            this.callReceiver.muteButton.setSelected(false);
            this.callReceiver.muteOn = false;
            this.callReceiver.muteLabel.setTextColor(-1);
            return;
        }
        this.callReceiver.muteButton.setSelected(true);
        this.callReceiver.muteOn = true;
        this.callReceiver.muteLabel.setTextColor(CallPhoneReceiver.context.getResources().getColor(2131296323));
    }
}
