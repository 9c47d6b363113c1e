/*
 * Removes a friend off the main thread: it deletes the contact on the chat server using the
 * username with storeId appended, then from the local ContactDao and the helper's in-memory
 * contacts. On success it posts RemoveContactRunnable, and on any exception it posts
 * ShowToastRunnable with the given message, both on the UI thread.
 */
package com.torvano.benben380.fragment;

import android.app.Activity;
import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.cache.ContactDao;
import com.torvano.benben380.utils.AppUtils;

class DeleteContactRunnable implements Runnable {
	final FriendsChildFragment fragment;
	private final EaseUser user;
	private final ProgressDialog progressDialog;
	private final String message;
	private final Activity activity;

	DeleteContactRunnable(FriendsChildFragment fragment, EaseUser user,
			ProgressDialog pd, String msg) {
		this.fragment = fragment;
		this.user = user;
		this.progressDialog = pd;
		this.message = msg;
		// The activity is captured here so that run() can post back to the UI thread without
		// calling getActivity() from the worker.
		this.activity = fragment.getActivity();
	}

	@Override
	public void run() {
		try {
			// 删除好友关系
			EMContactManager.getInstance().deleteContact(
					AppUtils.appendNumber( user.getUsername(), fragment.storeId));

			// 删除环信联系人
			new ContactDao(activity).deleteContact(user.getUsername());
			BenBenHelper.getInstance().getContacts().remove(user.getUsername());
			activity.runOnUiThread(
					new RemoveContactRunnable(this, progressDialog, user));
		} catch (Exception e) {
			activity.runOnUiThread(
					new ShowToastRunnable(this, progressDialog, message));
		}
	}
}
