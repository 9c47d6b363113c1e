/*
 * Handles a tap on a point-of-interest row. It takes the text of the row's TextView, returns it as
 * the "title" extra and finishes LocationActivity with activity.limit as the result code.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
	final LocationCallback owner;

	PoiItemClickListener(LocationCallback owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// This relies on the adapter tagging that TextView with its row position. findViewWithTag
		// compares with equals, so the boxed position must equal the tag. The cast needs getText
		// to return a String.
		String title = (String) ((TextView) view.findViewWithTag(position))
				.getText();
		Intent intent = new Intent();
		intent.putExtra("title", title);
		// limit is passed as the result code, so the caller must check for that value rather than
		// a standard one.
		this.owner.activity.setResult(this.owner.activity.limit, intent);
		this.owner.activity.finish();
	}
}
