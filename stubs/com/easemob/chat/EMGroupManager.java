// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMGroupManager. The app creates no groups, so
// the in-process chat service has none and a group application can't be accepted.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void acceptApplication(String username, String groupId) throws EaseMobException {
		throw new EaseMobException(-1, "group not found: " + groupId);
	}
}
