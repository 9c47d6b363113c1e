// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMChatRoom: a public chat room and who is in it.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {
	private final String id;
	private final String name;
	final List<String> members = new ArrayList<String>();

	public EMChatRoom(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public synchronized List<String> getMembers() {
		return new ArrayList<String>(members);
	}

	@Override
	public String toString() {
		return name;
	}
}
