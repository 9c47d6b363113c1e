/*
 * Supplies PersonFragment's menu rows from the parallel arrays menuIcons and menuTitles. Inflated
 * rows are reused through the ViewHolder tag, so the three child lookups run once per view. Rows 3
 * and 6 are styled by comparing loginName with member_name, and every other row gets a fixed
 * background.
 */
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

class PersonMenuAdapter extends BaseAdapter {
	final PersonFragment fragment;

	PersonMenuAdapter(PersonFragment personFragment) {
		this.fragment = personFragment;
	}

	public int getCount() {
		// The row count comes from menuIcons alone, so menuTitles needs at least as many entries.
		return this.fragment.menuIcons.length;
	}

	public Object getItem(int position) {
		return Integer.valueOf(this.fragment.menuIcons[position]);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.fragment.getActivity()
					.getLayoutInflater()
					.inflate(R.layout.item_person_menu, null);
			holder.iconView = ((ImageView) convertView
					.findViewById(R.id.item_person_menu_icon));
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.item_person_menu_title));
			holder.rowLayout = ((RelativeLayout) convertView
					.findViewById(R.id.item_person_menu_r1));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The icon and title are set on every bind, because a recycled holder still shows the
		// previous row's values.
		holder.iconView.setBackgroundDrawable(this.fragment.getActivity()
				.getResources().getDrawable(this.fragment.menuIcons[position]));
		holder.titleView.setText(this.fragment.menuTitles[position]);
		// Rows 3 and 6 get the special background only when loginName equals member_name and
		// neither is blank or "null". Otherwise no background is set on them here.
		if ((position == 3) || (position == 6)) {
			try {
				String loginName = this.fragment.loginName;
				if (((!TextUtils.isEmpty(loginName)) && (!"null".equals(loginName)))
						&& ((!TextUtils.isEmpty(this.fragment.member_name))
								&& (!"null".equals(this.fragment.member_name)))
						&& (loginName.equals(this.fragment.member_name)))
					holder.rowLayout.setBackgroundResource(2131296370);
				return convertView;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.rowLayout.setBackgroundResource(2131296326);
		}
		return convertView;
	}
}
