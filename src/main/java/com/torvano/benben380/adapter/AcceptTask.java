/*
 * Does the blocking part of accepting on the worker thread that acceptInvitation starts. With no
 * group id it calls the SDK's friend acceptance, otherwise the group application acceptance. It
 * then marks the message AGREED and writes that status through the adapter's inviteDao. The UI is
 * touched only through runOnUiThread, which posts AcceptSuccessTask or, if any step throws,
 * AcceptFailureTask; both need adapter.context to be an Activity.
 */
package com.torvano.benben380.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.widget.Button;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.torvano.benben380.domain.InviteMessage;
import com.torvano.benben380.domain.InviteMessage.InviteMesageStatus;

	class AcceptTask implements Runnable {
		private final String strAgreed;
		private final String strAcceptFailure;
		private final InviteMessage msg;
		private final ProgressDialog pd;
		private final Button button;

		final InviteMessageAdapter adapter;

		AcceptTask(InviteMessageAdapter adapter, InviteMessage msg, ProgressDialog pd, Button button, String strAgreed, String strAcceptFailure) {
			this.adapter = adapter;
			this.msg = msg;
			this.pd = pd;
			this.button = button;
			this.strAgreed = strAgreed;
			this.strAcceptFailure = strAcceptFailure;
		}

		@Override
		public void run() {
			try {
				// 调用sdk的同意方法
				if (msg.getGroupId() == null) // 同意加好友
					EMChatManager.getInstance().acceptInvitation(msg.getFrom());
				else
				// 同意加群
				EMGroupManager.getInstance().acceptApplication(msg.getFrom(), msg.getGroupId());

				msg.setStatus(InviteMesageStatus.AGREED);

				// 更新db
				ContentValues values = new ContentValues();
				// The enum's ordinal is stored, so the saved number depends on AGREED's position
				// in InviteMesageStatus.
				values.put("status", msg.getStatus().ordinal());
				adapter.inviteDao.updateMessage(msg.getId(), values);

				((Activity) adapter.context).runOnUiThread(new AcceptSuccessTask(this, pd, button, strAgreed));
			} catch (final Exception e) {
				((Activity) adapter.context).runOnUiThread(new AcceptFailureTask(this, pd, strAcceptFailure, e));
			}
		}
	}
