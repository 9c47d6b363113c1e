/*
 * Feeds PlatformFragment2's menu grid. Each row takes its icon from tabIcons and its label from
 * tabLabels at the same index, and row 2 shows a badge while the fragment's refreshing flag is
 * set.
 */
package com.torvano.benben380.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;

class MenuAdapter extends BaseAdapter {
	final PlatformFragment2 fragment;

	public MenuAdapter(PlatformFragment2 platformFragment) {
		this.fragment = platformFragment;
	}

	public int getCount() {
		// tabLabels must have at least as many entries as tabIcons, because getView indexes both
		// arrays with the same position.
		return this.fragment.tabIcons.length;
	}

	public Object getItem(int position) {
		return Integer.valueOf(this.fragment.tabIcons[position]);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView)
			convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.item_menu,null);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.item_icon);
		ImageView badgeView = (ImageView) convertView.findViewById(R.id.item_badge);
		TextView titleView = (TextView) convertView.findViewById(R.id.item_title);
		iconView.setBackgroundDrawable(this.fragment.getActivity().getResources().getDrawable(this.fragment.tabIcons[position]));
		titleView.setText(this.fragment.tabLabels[position]);
		if ((position == 2) && (this.fragment.refreshing)) {
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
		//点击事件
		MenuItemClickListener clickListener = new MenuItemClickListener(this,position, badgeView);
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

}
