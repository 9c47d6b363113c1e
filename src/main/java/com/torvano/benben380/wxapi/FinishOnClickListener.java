/*
 * Closes the payment-result activity when the dialog button is clicked, whichever button or dialog
 * triggered it.
 */
package com.torvano.benben380.wxapi;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    private final WXPayEntryActivity activity;

    FinishOnClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
