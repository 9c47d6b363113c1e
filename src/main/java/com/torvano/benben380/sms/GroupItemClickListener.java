package com.torvano.benben380.sms;

import android.view.View;
import android.widget.AdapterView;

/**
 * Turns a click on a list row into a click on (group, position in group); title rows are ignored.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final GroupListView view;

	GroupItemClickListener(GroupListView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		SectionListAdapter sections = view.sectionAdapter;
		if (view.itemClickListener != null && !sections.isGroupTitle(position)) {
			view.itemClickListener.onItemClick(view, row, sections.getGroupIndex(position),
					sections.getItemIndex(position));
		}
	}
}
