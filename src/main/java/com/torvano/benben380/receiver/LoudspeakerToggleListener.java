/*
 * Toggles speakerphone from the call view. Turning it on also clears the receiver-mode toggle, so
 * the two do not both show as selected.
 */
package com.torvano.benben380.receiver;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class LoudspeakerToggleListener implements View.OnClickListener {
    final CallPhoneReceiver callReceiver;

    LoudspeakerToggleListener(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void onClick(View v) {
        // The AudioManager is fetched again on every click and stored on the receiver, replacing
        // whatever was there.
        this.callReceiver.audioManager = (AudioManager) CallPhoneReceiver.context.getSystemService(Context.AUDIO_SERVICE);
        if (this.callReceiver.loudspeakerOn) {
            this.callReceiver.loudspeakerButton.setSelected(false);
            this.callReceiver.loudspeakerOn = false;
            this.callReceiver.audioManager.setSpeakerphoneOn(false);
            this.callReceiver.loudspeakerLabel.setTextColor(-1);
            return;
        }
        this.callReceiver.loudspeakerButton.setSelected(true);
        this.callReceiver.loudspeakerOn = true;
        // Receiver mode is switched off in its flag, button and label before audio is routed to
        // the speaker.
        this.callReceiver.receiverModeButton.setSelected(false);
        this.callReceiver.receiverModeOn = false;
        this.callReceiver.receiverModeLabel.setTextColor(-1);
        this.callReceiver.audioManager.setSpeakerphoneOn(true);
        this.callReceiver.loudspeakerLabel.setTextColor(CallPhoneReceiver.context.getResources().getColor(2131296323));
    }
}
