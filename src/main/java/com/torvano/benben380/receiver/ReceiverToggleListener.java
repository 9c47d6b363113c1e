/*
 * Toggles receiver mode from the call view. Switching it on clears the loudspeaker toggle's flag,
 * button and label. Both branches call setSpeakerphoneOn(false) through the Context held in
 * contextRef, while label colours come from the static context.
 */
package com.torvano.benben380.receiver;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class ReceiverToggleListener implements View.OnClickListener {
    final CallPhoneReceiver callReceiver;

    ReceiverToggleListener(CallPhoneReceiver callReceiver) {
        this.callReceiver = callReceiver;
    }

    @Override
    public void onClick(View v) {
        if (this.callReceiver.receiverModeOn) {
            this.callReceiver.receiverModeButton.setSelected(false);
            this.callReceiver.receiverModeOn = false;
            this.callReceiver.receiverModeLabel.setTextColor(-1);
            ((AudioManager) ((Context) this.callReceiver.contextRef.get()).getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
            return;
        }
        this.callReceiver.receiverModeButton.setSelected(true);
        this.callReceiver.receiverModeOn = true;
        // Loudspeaker state is cleared here so the two audio toggles are not both selected. The
        // loudspeaker listener does the same in reverse.
        this.callReceiver.loudspeakerButton.setSelected(false);
        this.callReceiver.loudspeakerOn = false;
        this.callReceiver.loudspeakerLabel.setTextColor(-1);
        this.callReceiver.receiverModeLabel.setTextColor(CallPhoneReceiver.context.getResources().getColor(2131296323));
        ((AudioManager) ((Context) this.callReceiver.contextRef.get()).getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
    }
}
