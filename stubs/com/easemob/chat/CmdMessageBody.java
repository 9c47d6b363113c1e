// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.CmdMessageBody: a command message's action.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
