package com.torvano.benben380.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Writes the picked date as yyyy-MM-dd into the activity's birthday and shows it.
 */
class BirthdayPickedListener implements DatePickerDialog.OnDateSetListener {
	final UserProfileSettingActivity2 activity;

	BirthdayPickedListener(UserProfileSettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// month is zero-based
		activity.birthday = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day);
		activity.birthdayView.setText(activity.birthday);
	}
}
