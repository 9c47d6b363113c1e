// Stand-in for the customised EaseUI 2.x com.easemob.easeui.ui.EaseChatFragment: one chat (arguments
// "userId" and "chatType": 1 single, 2 group, 3 chat room) in R.layout.ease_fragment_chat: its
// messages, an input bar that sends text through EMChatManager, and an extend menu. Fields that the
// app's helper classes read from outside the subclass are public.
package com.easemob.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.easeui.R;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.easeui.widget.EaseChatExtendMenu.EaseChatExtendMenuItemClickListener;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatMessageList;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;

public class EaseChatFragment extends EaseBaseFragment implements EMEventListener {
	/** Customised: the chat's "not a friend" tip and its input bar; null while no chat is shown. */
	public static View notFriendTipView;
	public static View inputMenuView;

	protected static final int ITEM_VIDEO = 11;
	protected static final int ITEM_FILE = 12;

	protected Bundle fragmentArgs;
	protected int chatType;
	protected String toChatUsername;
	protected TextView titleView;
	public EaseChatMessageList messageList;
	protected EaseChatInputMenu inputMenu;
	protected EMConversation conversation;
	protected ClipboardManager clipboard;
	protected EMMessage contextMenuMessage;
	protected EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
	protected EaseChatFragmentListener chatFragmentListener;

	public interface EaseChatFragmentListener {
		void onSetMessageAttributes(EMMessage message);

		void onEnterToChatDetails();

		void onAvatarClick(String username);

		boolean onMessageBubbleClick(EMMessage message);

		void onMessageBubbleLongClick(EMMessage message);

		boolean onExtendMenuItemClick(int itemId, View view);

		EaseCustomChatRowProvider onSetCustomChatRowProvider();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ease_fragment_chat, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		fragmentArgs = getArguments();
		chatType = fragmentArgs.getInt("chatType", 1);
		toChatUsername = fragmentArgs.getString("userId");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		View view = getView();
		titleView = (TextView) view.findViewById(R.id.ease_chat_title);
		messageList = (EaseChatMessageList) view.findViewById(R.id.ease_message_list);
		inputMenu = (EaseChatInputMenu) view.findViewById(R.id.ease_input_menu);
		notFriendTipView = view.findViewById(R.id.ease_not_friend_tip);
		inputMenuView = inputMenu;
		clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		extendMenuItemClickListener = new EaseChatExtendMenuItemClickListener() {
			@Override
			public void onClick(int itemId, View view) {
				if (chatFragmentListener != null) {
					chatFragmentListener.onExtendMenuItemClick(itemId, view);
				}
			}
		};
		registerExtendMenuItem();
		inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
			@Override
			public void onSendMessage(String content) {
				sendTextMessage(content);
			}
		});
	}

	/** The extend menu's items: a video and a file (the app handles their clicks). */
	protected void registerExtendMenuItem() {
		inputMenu.registerExtendMenuItem(R.string.ease_attach_video, 0, ITEM_VIDEO, extendMenuItemClickListener);
		inputMenu.registerExtendMenuItem(R.string.ease_attach_file, 0, ITEM_FILE, extendMenuItemClickListener);
	}

	@Override
	protected void setUpView() {
		EMConversationType type = EMConversationType.Chat;
		if (chatType == 3) {
			type = EMConversationType.ChatRoom;
			titleView.setText(toChatUsername);
			EMChatManager.getInstance().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {
				@Override
				public void onSuccess(EMChatRoom room) {
					titleView.setText(room.getName());
				}

				@Override
				public void onError(int error, String errorMsg) {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			if (chatType == 2) {
				type = EMConversationType.GroupChat;
			}
			EaseUserUtils.setUserNick(toChatUsername, titleView);
		}
		conversation = EMChatManager.getInstance().getConversationByType(toChatUsername, type);
		messageList.init(conversation,
				chatFragmentListener != null ? chatFragmentListener.onSetCustomChatRowProvider() : null,
				new EaseChatMessageList.MessageListItemClickListener() {
					@Override
					public boolean onBubbleClick(EMMessage message) {
						return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick(message);
					}

					@Override
					public void onBubbleLongClick(EMMessage message) {
						contextMenuMessage = message;
						if (chatFragmentListener != null) {
							chatFragmentListener.onMessageBubbleLongClick(message);
						}
					}

					@Override
					public void onUserAvatarClick(String username) {
						if (chatFragmentListener != null) {
							chatFragmentListener.onAvatarClick(username);
						}
					}
				});
		String forwardMsgId = fragmentArgs.getString("forward_msg_id");
		if (forwardMsgId != null) {
			forwardMessage(forwardMsgId);
		}
	}

	public void setChatFragmentListener(EaseChatFragmentListener listener) {
		chatFragmentListener = listener;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (messageList != null) {
			messageList.refresh();
		}
		EMChatManager.getInstance().registerEventListener(this);
		EaseUI.getInstance().pushActivity(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		EMChatManager.getInstance().unregisterEventListener(this);
		EaseUI.getInstance().popActivity(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (inputMenuView == inputMenu) {
			notFriendTipView = null;
			inputMenuView = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (chatType == 3) {
			EMChatManager.getInstance().leaveChatRoom(toChatUsername);
		}
	}

	/** Back closes the extend menu first, then the chat. */
	public void onBackPressed() {
		if (inputMenu == null || inputMenu.onBackPressed()) {
			getActivity().finish();
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:
			EMMessage message = (EMMessage) event.getData();
			String peer = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
			if (peer.equals(toChatUsername)) {
				refreshOnUi();
			} else if (EaseUI.getInstance().getNotifier() != null) {
				EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
			}
			break;
		case EventOfflineMessage:
		case EventDeliveryAck:
		case EventReadAck:
			refreshOnUi();
			break;
		default:
			break;
		}
	}

	private void refreshOnUi() {
		Activity activity = getActivity();
		if (activity != null && messageList != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					messageList.refresh();
				}
			});
		}
	}

	protected void sendTextMessage(String content) {
		sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
	}

	/**
	 * thumbPath and videoLength are ignored, so the message carries only the video's path in a
	 * plain file body. The SDK's video messages also keep the thumbnail and the length.
	 */
	public void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
		sendFileMessage(EMMessage.Type.VIDEO, videoPath);
	}

	public void sendFileByUri(Uri uri) {
		String path = null;
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			path = uri.getPath();
		}
		if (path == null || !new File(path).exists()) {
			Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		sendFileMessage(EMMessage.Type.FILE, path);
	}

	private void sendFileMessage(EMMessage.Type type, String path) {
		EMMessage message = EMMessage.createSendMessage(type);
		message.addBody(new FileMessageBody(path));
		message.setReceipt(toChatUsername);
		sendMessage(message);
	}

	/** Sends a copy of one of the user's messages here (extra "forward_msg_id"). */
	protected void forwardMessage(String msgId) {
		EMMessage original = EMChatManager.getInstance().getMessage(msgId);
		if (original == null) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(original.getType());
		message.addBody(original.getBody());
		message.setReceipt(toChatUsername);
		sendMessage(message);
	}

	protected void sendMessage(EMMessage message) {
		if (chatType == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == 3) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		if (chatFragmentListener != null) {
			chatFragmentListener.onSetMessageAttributes(message);
		}
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String error) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		messageList.refresh();
	}
}
