/*
 * Closes the confirm dialog and asks SMSSDK for a voice verification code for the page's country
 * code and phone number.
 */
package com.torvano.benben380.sms;

import android.app.Dialog;
import android.view.View;

import cn.smssdk.SMSSDK;

class VoiceCodeClickListener implements View.OnClickListener {
    final PhoneInputPage owner;
    private final Dialog dialog;

    VoiceCodeClickListener(PhoneInputPage owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SMSSDK.getVoiceVerifyCode(owner.countryCode, owner.phoneNumber);
    }
}
