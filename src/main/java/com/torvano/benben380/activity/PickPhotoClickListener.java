package com.torvano.benben380.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery for a background picture (result 1, handled in onActivityResult) and closes
 * the bottom menu.
 */
class PickPhotoClickListener implements View.OnClickListener {
	final UserProfileActivity2 activity;

	PickPhotoClickListener(UserProfileActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 1);
		activity.avatarDialog.dismiss();
	}
}
