/*
 * Closes the bottom avatar menu when its cancel view is tapped, without picking a photo.
 */
package com.torvano.benben380.activity;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final UserProfileActivity2 activity;

	DialogCancelClickListener(UserProfileActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//取消底部菜单
		activity.avatarDialog.dismiss();
	}

	
}
