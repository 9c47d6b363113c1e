/*
 * Opens the image pager when an ally's avatar is tapped. It passes 1 and the one-element URL array
 * built in AllyAdapter.getView.
 */
package com.torvano.benben380.adapter;

import android.view.View;

import com.torvano.benben380.utils.AppUtils;

class AvatarClickListener implements View.OnClickListener {
	private final String[] imageUrls;
	final AllyAdapter owner;

	AvatarClickListener(AllyAdapter allyAdapter, String[] strings) {
		owner = allyAdapter;
		imageUrls = strings;
	}

	public void onClick(View v) {
		AppUtils.startImagePager(owner.context, 1, imageUrls);
	}
}
