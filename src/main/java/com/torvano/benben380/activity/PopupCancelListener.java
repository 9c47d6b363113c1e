/*
 * Cancel button handler: closes the popup and does nothing else.
 */
package com.torvano.benben380.activity;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
	final PhotoPickPopup popup;

	PopupCancelListener(PhotoPickPopup popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();
	}
}
