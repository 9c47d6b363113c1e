package com.torvano.benben380.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.BitmapLoader;
import com.torvano.benben380.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

class PublishClickListener implements View.OnClickListener {
	final PublishedActivity activity;

	PublishClickListener(PublishedActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString();
		List<String> fileUrls = new ArrayList<String>();

		// Each path becomes imageDir + base name + ".JPEG", e.g. "/sdcard/a.jpg" gives imageDir +
		// "a.JPEG". Paths need a '.' after the last '/'.
		for (int i = 0; i < BitmapLoader.paths.size(); i++) {
			String tempUrl = BitmapLoader.paths.get(i).substring(
					BitmapLoader.paths.get(i).lastIndexOf("/") + 1,
					BitmapLoader.paths.get(i).lastIndexOf("."));
			fileUrls.add(FileUtils.imageDir + tempUrl + ".JPEG");
		}

		// With empty text and no images, only a toast shows.
		if (TextUtils.isEmpty(content) && BitmapLoader.paths.size() == 0) {
			Toast.makeText(activity, "随便说两句吧!!!！", Toast.LENGTH_SHORT).show();
		} else if (AppUtils.isNetworkConnected(activity)) {
			FileUtils.clearTempFiles();
			activity.publish();

			// submitting is static, so it outlives this finished activity.
			PublishedActivity.submitting = true;
			activity.finish();
		} else {
			// Offline, publish only shows its toast; the draft stays on the screen.
			activity.publish();
		}
	}
}
