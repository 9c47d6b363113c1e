/*
 * Re-enables the phone page's next button when the attached dialog is cancelled, undoing the
 * disable that SendCodeClickListener applies.
 */
package com.torvano.benben380.sms;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final PhoneInputPage owner;

    DialogCancelListener(PhoneInputPage owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.nextButton.setEnabled(true);
    }
}
