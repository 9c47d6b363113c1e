/*
 * Item clicks only redraw the image adapter's views; the clicked position and id are not used.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final ImageActivity activity;

	GridItemClickListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		activity.imageAdapter.notifyDataSetChanged();
	}
}
