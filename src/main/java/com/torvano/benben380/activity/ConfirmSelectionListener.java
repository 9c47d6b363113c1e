/*
 * On confirm, copies the adapter's selected paths into the shared BitmapLoader.paths list, capped
 * at 9 entries, and closes the picker. If BitmapLoader.enabled is set, it first opens
 * PublishedActivity and clears the flag, so that happens only once.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.utils.BitmapLoader;

import java.util.ArrayList;

class ConfirmSelectionListener implements View.OnClickListener {

	final ImageActivity activity;

	ConfirmSelectionListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> selectedDataList = new ArrayList<String>();

		for (String c : activity.imageAdapter.selectedItems.values()) {
			selectedDataList.add(c);
		}

		if (BitmapLoader.enabled) {
			Intent intent = new Intent(activity, PublishedActivity.class);
			activity.startActivity(intent);
			BitmapLoader.enabled = false;
		}

		// 最多保留9张图片
		for (int i = 0; i < selectedDataList.size(); i++) {
			// The cap counts paths already in the list: with 7 stored and 4 picked, only the first
			// 2 new ones are added.
			if (BitmapLoader.paths.size() < 9) {
				BitmapLoader.paths.add(selectedDataList.get(i));
			}
		}
		activity.finish();
	}
}
