/*
 * Date picker dialog for the profile setting screen that passes its listener and initial date
 * straight to DatePickerDialog, so monthOfYear uses that class's zero-based months.
 */
package com.torvano.benben380.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

class SoftInputDatePickerDialog extends DatePickerDialog {
    final UserProfileSettingActivity2 activity;

    public SoftInputDatePickerDialog(UserProfileSettingActivity2 activity, Context context, DatePickerDialog.OnDateSetListener onDateSetListener, int year, int monthOfYear, int dayOfMonth) {
        // The dialog is built on the context argument; the setting activity is only stored next to
        // it.
        super(context, onDateSetListener, year, monthOfYear, dayOfMonth);
        this.activity = activity;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // keep the soft keyboard hidden while the picker is shown
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
