/*
 * Handles a tap in the avatar source dialog. Any index other than 0 takes the camera branch, and
 * the dialog is dismissed in both branches.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Avatar source chosen: 0 picks from the gallery (result 1001), 1 takes a photo into photoFile
 * (result 1002). onActivityResult of the activity handles both.
 */
class AvatarSourceListener implements DialogInterface.OnClickListener {
	final UserProfileSettingActivity2 activity;

	AvatarSourceListener(UserProfileSettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 1001);
		} else {
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			// mkdirs ensures the DCIM folder exists before the camera app is asked to write into
			// it.
			dir.mkdirs();
			// The target file is kept on the activity so onActivityResult knows where the photo
			// was written. Its name is the current millisecond count, e.g. 1234567.jpg.
			activity.photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
			activity.startActivityForResult(intent, 1002);
		}
		dialog.dismiss();
	}
}
