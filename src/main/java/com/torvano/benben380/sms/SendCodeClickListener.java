/*
 * Confirms sending an SMS code. It closes the confirm dialog, disables the next button, swaps in a
 * fresh progress dialog, then requests the code through SMSSDK with the page's country code and
 * the trimmed phone number.
 */
package com.torvano.benben380.sms;

import android.app.Dialog;
import android.view.View;

import cn.smssdk.SMSSDK;

class SendCodeClickListener implements View.OnClickListener {
    final PhoneInputPage owner;
    private final Dialog dialog;

    SendCodeClickListener(PhoneInputPage owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.nextButton.setEnabled(false);
        // Any progress dialog still showing is dismissed before the new one replaces it in the
        // field.
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        owner.progressDialog = DialogHelper.createProgressDialog(owner.activity);
        if (owner.progressDialog != null) {
            owner.progressDialog.show();
        }
        SMSSDK.getVerificationCode(owner.countryCode, owner.phoneNumber.trim(), null);
    }
}
