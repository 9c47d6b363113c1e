package com.torvano.benben380.sms;

import android.view.View;

/**
 * Click on an item row of a GroupListView, given as its group and its position in that group.
 */
public interface OnGroupItemClickListener {
	void onItemClick(GroupListView parent, View view, int group, int position);
}
