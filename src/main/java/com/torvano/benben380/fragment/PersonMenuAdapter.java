package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvano.benben380.R;

/**
 * Shows menuIcons with menuTitles. getCount uses only menuIcons, so menuTitles needs at least as
 * many entries.
 */
class PersonMenuAdapter extends BaseAdapter {
	final PersonFragment fragment;

	PersonMenuAdapter(PersonFragment paramPersonFragment) {
		this.fragment = paramPersonFragment;
	}

	public int getCount() {
		return this.fragment.menuIcons.length;
	}

	public Object getItem(int paramInt) {
		return Integer.valueOf(this.fragment.menuIcons[paramInt]);
	}

	public long getItemId(int paramInt) {
		return 0L;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ViewHolder holder;
		// A row is inflated only when none is passed in for reuse; reused rows read their holder
		// back from the tag.
		if (paramView == null) {
			holder = new ViewHolder();
			paramView = this.fragment.getActivity()
					.getLayoutInflater()
					.inflate(R.layout.item_person_menu, null);
			holder.iconView = ((ImageView) paramView
					.findViewById(R.id.item_person_menu_icon));
			holder.titleView = ((TextView) paramView
					.findViewById(R.id.item_person_menu_title));
			holder.rowLayout = ((RelativeLayout) paramView
					.findViewById(R.id.item_person_menu_r1));
			paramView.setTag(holder);
		} else {
			holder = (ViewHolder) paramView.getTag();
		}
		holder.iconView.setBackgroundDrawable(this.fragment.getActivity()
				.getResources().getDrawable(this.fragment.menuIcons[paramInt]));
		holder.titleView.setText(this.fragment.menuTitles[paramInt]);
		// Rows 3 and 6 get the special background only when loginName equals member_name and
		// neither is blank or "null". Otherwise no background is set on them here.
		if ((paramInt == 3) || (paramInt == 6)) {
			try {
				String str1 = this.fragment.loginName;
				if (((!TextUtils.isEmpty(str1)) && (!"null".equals(str1)))
						&& ((!TextUtils.isEmpty(this.fragment.member_name))
								&& (!"null".equals(this.fragment.member_name)))
						&& (str1.equals(this.fragment.member_name)))
					holder.rowLayout.setBackgroundResource(2131296370);
				return paramView;
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		} else {
			// Every other row always gets this fixed background.
			holder.rowLayout.setBackgroundResource(2131296326);
		}
		return paramView;
	}
}
