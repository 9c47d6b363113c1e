// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.MessageBody: the content of an EMMessage.
package com.easemob.chat;

public abstract class MessageBody {
}
