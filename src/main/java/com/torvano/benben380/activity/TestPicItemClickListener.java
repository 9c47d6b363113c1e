/*
 * Opens ImageActivity for the tapped album, passing that album's image list under "imagelist", and
 * closes the album screen.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TestPicItemClickListener implements AdapterView.OnItemClickListener {
	final TestPicActivity activity;

	TestPicItemClickListener(TestPicActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ImageActivity.class);
		// The position indexes activity.albums directly, and the cast needs imageList's runtime
		// type to be Serializable, or a ClassCastException is thrown.
		intent.putExtra("imagelist", (Serializable) activity.albums.get(position).imageList);

		activity.startActivity(intent);
		activity.finish();
	}
}
