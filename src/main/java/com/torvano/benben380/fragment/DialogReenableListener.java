/*
 * Re-enables and makes clickable the Button it wraps when a dialog button is pressed. When that
 * button is the charge submit button, this undoes the disable done by KamiChargeClickListener.
 */
package com.torvano.benben380.fragment;

import android.content.DialogInterface;
import android.widget.Button;

class DialogReenableListener implements DialogInterface.OnClickListener {
    private final Button button;
    final KamiChargeFragment outerFragment;

    DialogReenableListener(KamiChargeFragment kamiChargeFragment, Button button) {
        this.button = button;
        outerFragment=kamiChargeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        button.setEnabled(true);
        button.setClickable(true);
    }
}
