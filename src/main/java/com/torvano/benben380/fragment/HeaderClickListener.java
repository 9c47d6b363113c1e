/*
 * Handles the delete button in the long-press popup: it deletes the pending contact, resets the
 * "issayhello" preference to 0, broadcasts "com.kachi.delete" and deletes that user's invite
 * messages. Any click then dismisses the popup.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.R;
import com.torvano.benben380.cache.InviteMessageDao;

class HeaderClickListener implements View.OnClickListener {
	final FriendsChildFragment fragment;

	HeaderClickListener(FriendsChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.easemob_delete_contact:
			fragment.deleteContact(fragment.toBeProcessUser);

			// 清除关注状态
			fragment.sayHelloPrefs.edit().putInt("issayhello", 0).commit();

			// 刷新联系人列表
			fragment.broadcastManager.sendBroadcast(new Intent("com.kachi.delete"));

			// toBeProcessUser is the user that ItemLongClickHandler recorded when it opened the
			// popup.
			InviteMessageDao dao = new InviteMessageDao(fragment.getActivity());
			dao.deleteInviteMessages(fragment.toBeProcessUser.getUsername());
			break;
		default:
			break;
		}
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
	}
}
