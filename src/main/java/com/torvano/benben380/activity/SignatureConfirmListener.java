/*
 * Returns the trimmed signature text to the caller as the "signature" extra with RESULT_OK and
 * closes the screen. Input made only of whitespace comes back as an empty string.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SignatureConfirmListener implements View.OnClickListener {

    final SignatureSettingActivity activity;

    SignatureConfirmListener(SignatureSettingActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        final String signature = activity.signatureInput.getText().toString().trim();

        Intent intent = new Intent();
        intent.putExtra("signature", signature);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
