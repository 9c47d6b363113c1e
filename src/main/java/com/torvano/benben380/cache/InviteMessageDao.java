/*
 * Forwards each invite-message call to the BenBenDbManager singleton, which holds both the
 * new_friends_msgs rows and the stored unread count. The context argument is not used, so any
 * instance works on the same data.
 */
package com.torvano.benben380.cache;

import android.content.ContentValues;
import android.content.Context;

import com.torvano.benben380.domain.InviteMessage;

import java.util.List;

/**
 * Friend requests and invitations (table new_friends_msgs) and their unread count.
 */
public class InviteMessageDao {

	public InviteMessageDao(Context context) {
	}

	public Integer saveInviteMessage(InviteMessage message) {
		return BenBenDbManager.getInstance().saveInviteMessage(message);
	}

	public void updateMessage(int msgId, ContentValues values) {
		BenBenDbManager.getInstance().updateInviteMessage(msgId, values);
	}

	public List<InviteMessage> loadInviteMessages() {
		return BenBenDbManager.getInstance().loadInviteMessages();
	}

	public void deleteInviteMessages(String from) {
		BenBenDbManager.getInstance().deleteInviteMessages(from);
	}

	/**
	 * This and setUnreadMsgCount read and write the same count, which the manager keeps.
	 */
	public int getUnreadCount() {
		return BenBenDbManager.getInstance().getUnreadMsgCount();
	}

	public void setUnreadMsgCount(int count) {
		BenBenDbManager.getInstance().setUnreadMsgCount(count);
	}
}
