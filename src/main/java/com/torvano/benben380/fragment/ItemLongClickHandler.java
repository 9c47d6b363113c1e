/*
 * On a long press of a friend row, records that row's user as the pending contact in the fragment,
 * opens the friends_loading popup centred horizontally over the row and wires its delete button to
 * the fragment's viewClickListener. How high the popup sits depends on whether the row starts a
 * new initial-letter section.
 */
package com.torvano.benben380.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.R;
import com.torvano.benben380.widget.InflatedPopupWindow;

class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
	final FriendsChildFragment fragment;

	ItemLongClickHandler(FriendsChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, View view,
			int position, long id) {
		fragment.toBeProcessUser = (EaseUser) fragment.listView.getItemAtPosition(position);
		fragment.toBeProcessUsername = fragment.toBeProcessUser.getUsername();
		fragment.loadingDialog = new InflatedPopupWindow(fragment.getActivity(),
				R.layout.friends_loading);
		int loadingDialogWidth = fragment.loadingDialog.getWidth();
		int listItemWidth = view.getWidth();
		// Example: a 720-pixel row and a 200-pixel popup give x = 260, which centres the popup.
		int x = (listItemWidth - loadingDialogWidth) / 2; // 加载框显示在中间

		int[] coordinates = new int[2];
		view.getLocationOnScreen(coordinates);
		int y = coordinates[1];// 屏幕坐标系中的y

		EaseUser easeUser = ((EaseUser) fragment.listView.getAdapter().getItem(
				position));
		if (easeUser == null) {
			Log.d("ContactAdapter", "" + position);
		}
		String initialLetter = easeUser.getInitialLetter();
		// A row that shares its predecessor's letter, or has no letter, gets the popup placed a
		// full popup height above its top edge; position 1 and rows opening a new letter section
		// go to the branch below.
		if (position != 1
				&& (initialLetter == null
				|| initialLetter.equals(((EaseUser) fragment.listView.getAdapter().getItem(position - 1))
								.getInitialLetter()))) {
			fragment.loadingDialog.showAtLocation(fragment.listView, Gravity.TOP
					| Gravity.LEFT, x, y - fragment.loadingDialog.getHeight());

		} else {
			// 判断右滑弹框是否在上下两个条目左右滑动的条目中间的意外情况，判断依据：initialLetter为空即为上下两个条目中间的意外情况
			if (TextUtils.isEmpty(initialLetter)) {
				fragment.loadingDialog.showAtLocation(fragment.listView, Gravity.TOP
						| Gravity.LEFT, x, y - fragment.loadingDialog.getHeight());

			} else {

				fragment.loadingDialog.showAtLocation(fragment.listView, Gravity.TOP
						| Gravity.LEFT, x, y - fragment.loadingDialog.getHeight() / 2);
			}
		}
		((Button) fragment.loadingDialog.getPopupView().findViewById(
				R.id.easemob_delete_contact)).setOnClickListener(fragment.viewClickListener);

		return true;
	}
}
