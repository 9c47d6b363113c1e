/*
 * Starts the system camera to take a new photo into the DCIM folder, names the file by the current
 * time in milliseconds, and closes the bottom menu. The chosen file is stored in
 * activity.cameraFile before the camera opens.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.Date;

class TakePhotoClickListener implements View.OnClickListener {
	final UserProfileActivity2 activity;

	TakePhotoClickListener(UserProfileActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 照片的命名，目标文件夹下，以当前时间数字串为名称
		String PATH = activity.getDcimPath();
		File dir = new File(PATH);

		if (!dir.exists())// 目标目录不存在
		{
			// mkdirs also creates any missing parent folders, so the camera has a folder to write
			// the file into.
			dir.mkdirs();
		}

		// 使用系统自带的相机拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// 文件路径uri
		activity.cameraFile = new File(dir, String.valueOf(
				(new Date()).getTime()) + ".jpg");

		// EXTRA_OUTPUT makes the camera write the full image to that file instead of returning
		// only a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(activity.cameraFile));

		// 回写
		activity.startActivityForResult(intent, 0);
		
		//取消底部菜单
		activity.avatarDialog.dismiss();
	}
}
