/*
 * Routes taps on the platform menu by position. Position 0 opens the micro mall, 1 the company
 * showcase, 2 the notices, and 3 a chat with the fragment's loginName. The row's badge view is
 * passed in so a tap on the notices row can hide the badge and clear refreshing in one step.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torvano.benben380.activity.ChatActivity;
import com.torvano.benben380.activity.CompanyShowActivity;
import com.torvano.benben380.activity.MicroMallActivity;
import com.torvano.benben380.activity.NoticeActivity;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

/**
 * item菜单点击事件
 */
class MenuItemClickListener implements View.OnClickListener {
	final MenuAdapter adapter;
	private final int position;
	private final ImageView badgeView;

	MenuItemClickListener(MenuAdapter menuAdapter, int position,
			ImageView badgeView) {
		this.adapter = menuAdapter;
		this.position = position;
		this.badgeView = badgeView;
	}

	public void onClick(View view) {
		switch (this.position) {
		case 0:
			this.adapter.fragment.startActivity(new Intent(
					adapter.fragment.getActivity(), MicroMallActivity.class));
			break;
		case 1:
			this.adapter.fragment.startActivity(new Intent(this.adapter.fragment
					.getActivity(), CompanyShowActivity.class));
			break;
		case 2:
			// Clearing refreshing stops MenuAdapter from showing the badge again when the row is
			// next bound.
			if (this.adapter.fragment.refreshing) {
				this.badgeView.setVisibility(View.GONE);
				this.adapter.fragment.refreshing = false;
			}
			Intent intent = new Intent(this.adapter.fragment
					.getActivity(), NoticeActivity.class);
			this.adapter.fragment.startActivity(intent);
			break;
		case 3:
			try {
				// The chat is refused when loginName matches the signed-in user. Otherwise the
				// chat userId extra is built with AppUtils.appendNumber from loginName and
				// storeId.
				if (this.adapter.fragment.loginName.equals(UserSession
						.getInstance().getCurrentUserName()))
					AppUtils.showToast(this.adapter.fragment
							.getActivity(), "不能和自己聊天");
				else
					this.adapter.fragment.startActivity(new Intent(this.adapter.fragment.getActivity(),ChatActivity.class).putExtra("userId", AppUtils.appendNumber(this.adapter.fragment.loginName, this.adapter.fragment.storeId)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		default:
			break;
		}
	}
}
