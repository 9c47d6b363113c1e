/*
 * Click handler that opens FriendsCircleActivity from PersonFragment's activity. It keeps only the
 * fragment reference and ignores which view was clicked.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.activity.FriendsCircleActivity;

/**
 * 朋友圈cell点击事件
 */
class FriendsCircleClickListener implements View.OnClickListener {
	final PersonFragment fragment;

	FriendsCircleClickListener(PersonFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.fragment.activity, FriendsCircleActivity.class);
		this.fragment.startActivity(intent);
	}
}
