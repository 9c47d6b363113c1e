/*
 * Supplies the chat list with custom rows for text messages flagged as voice or video calls; any
 * other message gets type 0 and no custom row.
 */
package com.torvano.benben380.fragment;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Type;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.torvano.benben380.widget.ChatRowVoiceCall;

final class ChatRowProvider implements EaseCustomChatRowProvider {
	final ChatFragment fragment;

	ChatRowProvider(ChatFragment chatFragment) {
		this.fragment = chatFragment;
	}

	@Override
	public int getCustomChatRowTypeCount() {
		// Four custom types: voice sent, voice received, video sent and video received.
		return 4;
	}

	@Override
	public int getCustomChatRowType(EMMessage message) {
		if (message.getType() == Type.TXT) {
			if (message.getBooleanAttribute("is_voice_call", false)) {
				// Sent voice calls are 1 and received ones are 2, and video calls use 3 and 4 the
				// same way; a message flagged as both counts as voice.
				return message.direct == Direct.RECEIVE ? 2 : 1;
			} else if (message.getBooleanAttribute("is_video_call", false)) {
				return message.direct == Direct.RECEIVE ? 4 : 3;
			}
		}
		return 0;
	}

	@Override
	public EaseChatRow getCustomChatRow(EMMessage message, int position,
			BaseAdapter adapter) {
		if (message.getType() == Type.TXT) {
			// voice call or video call
			if (message.getBooleanAttribute("is_voice_call", false)
					|| message.getBooleanAttribute("is_video_call", false)) {
				// Both call kinds share the ChatRowVoiceCall view, and only the type number tells
				// them apart.
				return new ChatRowVoiceCall(fragment.getActivity(), message,
						position, adapter);
			}
		}
		return null;
	}

}
