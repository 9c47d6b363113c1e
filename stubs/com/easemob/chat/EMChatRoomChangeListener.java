// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMChatRoomChangeListener.
package com.easemob.chat;

public interface EMChatRoomChangeListener {
	void onChatRoomDestroyed(String roomId, String roomName);

	void onMemberJoined(String roomId, String participant);

	void onMemberExited(String roomId, String roomName, String participant);

	void onMemberKicked(String roomId, String roomName, String participant);
}
