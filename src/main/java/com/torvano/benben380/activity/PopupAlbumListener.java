/*
 * Camera button handler: starts the activity's takePhoto flow, then closes the popup.
 */
package com.torvano.benben380.activity;

import android.view.View;

class PopupAlbumListener implements View.OnClickListener {
	final PhotoPickPopup popup;

	PopupAlbumListener(PhotoPickPopup popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.activity.takePhoto();
		popup.dismiss();
	}
}
