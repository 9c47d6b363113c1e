package com.torvano.benben380.sms;

import android.view.View;
import android.view.ViewGroup;

/**
 * Data of a GroupListView: groups, each with a title row and its items.
 */
public abstract class GroupAdapter {

	public abstract int getGroupCount();

	public abstract int getCount(int group);

	public abstract Object getItem(int group, int position);

	public abstract String getGroupTitle(int group);

	public abstract View getTitleView(int group, View convertView, ViewGroup parent);

	/** Shows the given title on a view made by getTitleView. */
	public abstract void updateTitleView(View titleView, String title);

	public abstract View getView(int group, int position, View convertView, ViewGroup parent);
}
