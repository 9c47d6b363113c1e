/*
 * Long-press handler for the notice list that does nothing and returns false, so the long press is
 * reported as not handled.
 */
package com.torvano.benben380.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 通知列表长点击
 */
class NoticeItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PlatformFragment2 fragment;

	NoticeItemLongClickListener(PlatformFragment2 platformFragment) {
		this.fragment = platformFragment;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}
}
