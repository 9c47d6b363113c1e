/*
 * Handles taps on the photo grid: the trailing add cell opens the photo pick popup, and any other
 * cell opens PhotoActivity for the tapped photo.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvano.benben380.utils.BitmapLoader;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
	final PublishedActivity activity;

	PhotoGridItemClickListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The add cell sits at index bitmaps.size(); with 2 photos, position 2 is the add cell.
		if (position == BitmapLoader.bitmaps.size()) {
			new PhotoPickPopup(activity, activity, activity.photoGrid);
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			// Passes the tapped photo's index under the extra key "ID".
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
