// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMChatOptions.
package com.easemob.chat;

public class EMChatOptions {
	private boolean chatroomOwnerLeave = true;

	public void allowChatroomOwnerLeave(boolean allow) {
		chatroomOwnerLeave = allow;
	}

	public boolean isChatroomOwnerLeaveAllowed() {
		return chatroomOwnerLeave;
	}
}
