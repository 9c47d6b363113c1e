package com.torvano.benben380.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * DatePickerDialog whose three ints are the initial year, month and day, passed straight through.
 * The month is zero-based.
 */
class SoftInputDatePickerDialog extends DatePickerDialog {
    final UserProfileSettingActivity2 activity;

    public SoftInputDatePickerDialog(UserProfileSettingActivity2 activity2, Context context, DatePickerDialog.OnDateSetListener onDateSetListener, int i, int i2, int i3) {
        super(context, onDateSetListener, i, i2, i3);
        this.activity = activity2;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // keep the soft keyboard hidden while the picker is shown
        getWindow().setSoftInputMode(2);
    }
}
