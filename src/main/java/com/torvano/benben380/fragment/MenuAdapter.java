package com.torvano.benben380.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;

/**
 * Grid of tabIcons and tabLabels. getCount uses only tabIcons, so tabLabels needs at least as many
 * entries.
 */
class MenuAdapter extends BaseAdapter {
	final PlatformFragment2 fragment;

	public MenuAdapter(PlatformFragment2 paramPlatformFragment2) {
		this.fragment = paramPlatformFragment2;
	}

	public int getCount() {
		return this.fragment.tabIcons.length;
	}

	public Object getItem(int paramInt) {
		return Integer.valueOf(this.fragment.tabIcons[paramInt]);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		if (null == paramView)
			paramView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.item_menu,null);
		ImageView iconView = (ImageView) paramView.findViewById(R.id.item_icon);
		ImageView badgeView = (ImageView) paramView.findViewById(R.id.item_badge);
		TextView titleView = (TextView) paramView.findViewById(R.id.item_title);
		iconView.setBackgroundDrawable(this.fragment.getActivity().getResources().getDrawable(this.fragment.tabIcons[paramInt]));
		titleView.setText(this.fragment.tabLabels[paramInt]);
		// Only cell 2 shows the badge, and only while fragment.refreshing is true.
		// MenuItemClickListener clears both on tap.
		if ((paramInt == 2) && (this.fragment.refreshing)) {
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
		//点击事件
		MenuItemClickListener clickListener = new MenuItemClickListener(this,paramInt, badgeView);
		paramView.setOnClickListener(clickListener);
		return paramView;
	}

}
