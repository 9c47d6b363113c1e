/*
 * Holds a row's title and subtitle views plus the FriendLevelAdapter that created it.
 */
package com.torvano.benben380.adapter;

import android.widget.TextView;

/**
 * FriendLevelAdapter的ViewHolder
 */
class RowHolder {
    TextView titleText;
    TextView subtitleText;

	final FriendLevelAdapter adapter;

	RowHolder(FriendLevelAdapter adapter) {
		this.adapter = adapter;
	}
}
