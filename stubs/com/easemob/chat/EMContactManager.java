// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMContactManager: the logged-in user's roster
// and invitations on the in-process chat service (EMChatBackend).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();
	volatile EMContactListener listener;

	public static EMContactManager getInstance() {
		return instance;
	}

	public void setContactListener(EMContactListener listener) {
		this.listener = listener;
	}

	public List<String> getContactUserNames() throws EaseMobException {
		return EMChatBackend.contactsOf(EMChatManager.getInstance().me());
	}

	/** Nobody can be blacklisted through the app, so the list is always empty. */
	public List<String> getBlackListUsernames() {
		return new ArrayList<String>();
	}

	public void addContact(String username, String reason) throws EaseMobException {
		EMChatBackend.invite(EMChatManager.getInstance().me(), username, reason);
	}

	public void deleteContact(String username) throws EaseMobException {
		EMChatBackend.deleteContact(EMChatManager.getInstance().me(), username);
	}
}
