/*
 * Opens the full-screen pager when a photo in a row's grid is tapped. It passes that row's whole
 * URL array and the tapped cell index to FriendsCircleAdapter.openImagePager.
 */
package com.torvano.benben380.image;

import android.view.View;
import android.widget.AdapterView;

class ImageClickListener implements AdapterView.OnItemClickListener {

	private final String[] urls;
	final FriendsCircleAdapter adapter;

	ImageClickListener(final FriendsCircleAdapter friendsCircleAdapter, final String[] urls) {
		this.adapter = friendsCircleAdapter;
		this.urls = urls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.openImagePager(position, this.urls);
	}
}
