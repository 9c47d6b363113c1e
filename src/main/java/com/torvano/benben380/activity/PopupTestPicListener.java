/*
 * Album button handler: opens TestPicActivity for a result, then closes the popup.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;

class PopupTestPicListener implements View.OnClickListener {
	final PhotoPickPopup popup;

	PopupTestPicListener(PhotoPickPopup popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.popup.activity,
				TestPicActivity.class);
		// The activity's maxTextLength value is passed as the request code.
		this.popup.activity.startActivityForResult(intent,popup.activity.maxTextLength);
		popup.dismiss();
	}
}
