/*
 * Dialog button listener whose click cancels the dialog that raised it, whatever button index is
 * passed.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final UserProfileSettingActivity2 activity;

    CancelDialogListener2(UserProfileSettingActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
