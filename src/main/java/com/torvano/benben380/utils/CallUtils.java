/*
 * Shows caller details as a long custom toast near the top of the screen: contact name, then
 * number, then location. Each getInstance returns a new builder; set the fields, then call show.
 */
package com.torvano.benben380.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The caller-info panel (number, contact name, number location) shown over the phone screen while
 * the call-back is placed.
 */
public class CallUtils {

	private final Activity activity;
	private String number;
	private String contactName;
	private String numberLocation;

	private CallUtils(Activity activity) {
		this.activity = activity;
	}

	public static CallUtils getInstance(Activity activity) {
		return new CallUtils(activity);
	}

	public CallUtils setNumber(String number) {
		this.number = number;
		return this;
	}

	public CallUtils setContactName(String contactName) {
		this.contactName = contactName;
		return this;
	}

	public CallUtils setNumberLocation(String numberLocation) {
		this.numberLocation = numberLocation;
		return this;
	}

	public void show() {
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER_HORIZONTAL);
		panel.setBackgroundColor(0xCC000000);
		int pad = AppUtils.dpToPx(activity, 16);
		panel.setPadding(pad, pad, pad, pad);
		// Null or empty values are skipped, so only known lines appear. If all three are missing,
		// the toast is an empty padded card.
		for (String line : new String[] { contactName, number, numberLocation }) {
			if (line != null && line.length() > 0) {
				TextView text = new TextView(activity);
				text.setTextColor(Color.WHITE);
				text.setTextSize(18);
				text.setText(line);
				panel.addView(text);
			}
		}
		Toast toast = new Toast(activity);
		toast.setView(panel);
		toast.setDuration(Toast.LENGTH_LONG);
		// Placed 80 dp below the top edge, converted to pixels for this screen.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, AppUtils.dpToPx(activity, 80));
		toast.show();
	}
}
