package com.torvano.benben380.sms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Flattens a GroupAdapter into one list: each group's title row followed by its items.
 * titlePositions holds the list position of every group's title.
 */
class SectionListAdapter extends BaseAdapter {
	private final GroupAdapter adapter;
	final ArrayList<Integer> titlePositions = new ArrayList<Integer>();
	private int count;

	SectionListAdapter(GroupAdapter adapter) {
		this.adapter = adapter;
		countRows();
	}

	private void countRows() {
		titlePositions.clear();
		count = 0;
		for (int group = 0; group < adapter.getGroupCount(); group++) {
			titlePositions.add(count);
			count += adapter.getCount(group) + 1;
		}
	}

	@Override
	public void notifyDataSetChanged() {
		countRows();
		super.notifyDataSetChanged();
	}

	int getGroupIndex(int position) {
		int group = 0;
		while (group + 1 < titlePositions.size() && titlePositions.get(group + 1) <= position) {
			group++;
		}
		return group;
	}

	boolean isGroupTitle(int position) {
		return titlePositions.contains(position);
	}

	/** Whether the row is the last one of its group, so the next row is the next group's title. */
	boolean isGroupEnd(int position) {
		return titlePositions.contains(position + 1);
	}

	/** Position of the row inside its group; -1 for a title row. */
	int getItemIndex(int position) {
		return position - titlePositions.get(getGroupIndex(position)) - 1;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		int group = getGroupIndex(position);
		return isGroupTitle(position) ? adapter.getGroupTitle(group)
				: adapter.getItem(group, getItemIndex(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isGroupTitle(position) ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		return !isGroupTitle(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int group = getGroupIndex(position);
		if (isGroupTitle(position)) {
			View title = adapter.getTitleView(group, convertView, parent);
			adapter.updateTitleView(title, adapter.getGroupTitle(group));
			return title;
		}
		return adapter.getView(group, getItemIndex(position), convertView, parent);
	}
}
