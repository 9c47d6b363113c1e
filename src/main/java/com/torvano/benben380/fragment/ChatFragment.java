/*
 * Extends the library chat screen with a top bar showing the peer's avatar and friend status. It
 * also adds voice and video call items for one-to-one chats, a long-press menu that copies,
 * deletes or forwards a message, and sending of a recorded video or a picked file. onCreateView
 * loads the cached contacts and registers an update receiver. onActivityCreated copies the
 * arguments into fields before delegating to the base class. Request code 11 returns a video, 12 a
 * file and 14 a context-menu choice; menu item ids 11 to 14 start those actions.
 */
package com.torvano.benben380.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.ui.EaseChatFragment.EaseChatFragmentListener;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.PathUtil;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.ContextMenuActivity;
import com.torvano.benben380.activity.ForwardMessageActivity;
import com.torvano.benben380.activity.FriendsProfileActivity2;
import com.torvano.benben380.activity.ImageGridActivity;
import com.torvano.benben380.activity.UserProfileActivity2;
import com.torvano.benben380.activity.VideoCallActivity;
import com.torvano.benben380.activity.VoiceCallActivity;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.ContactDao;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * chat page fragment
 */
public class ChatFragment extends EaseChatFragment implements
		EaseChatFragmentListener {
	private Context context;
	private boolean robotMode;
	private Map<String, EaseUser> userCache;
	/**
	 * These views are static and public, so each initView overwrites them and they always point at
	 * the views of the most recently set-up instance.
	 */
	public static LinearLayout robotLayout;
	public static TextView nameView;
	public static TextView remarkView;
	public static Button inviteButton;
	private String tag;
	private String memberAvatar;// 头像
	String memberName;// 用户名
	private String remarks;
	private String nick;
	private String avatar;
	private boolean allowSayHello;
	String avatarUrl;
	private SharedPreferences prefs;
	/**
	 * Registered in onCreateView and unregistered in onDestroy, for the "action_update_user"
	 * broadcast.
	 */
	private BroadcastReceiver updateReceiver = new ChatUpdateReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Keyed by the username without the store part; setUpView truncates the chat id before
		// each lookup.
		userCache = new ContactDao(context).getContactList();
		registerUpdateReceiver();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		prefs = getActivity().getSharedPreferences("sayhello", Context.MODE_PRIVATE);
		fragmentArgs = getArguments();
		// 判断单聊还是群聊
		chatType = fragmentArgs.getInt("chatType", 1);
		tag = fragmentArgs.getString("Tag");
		// 会话人的username
		toChatUsername = fragmentArgs.getString("userId");
		memberAvatar = fragmentArgs
				.getString("member_avatar");
		memberName = fragmentArgs.getString("member_name");
		allowSayHello = fragmentArgs
				.getBoolean("neaysay");
		avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + memberAvatar;
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		robotLayout = (LinearLayout) getView().findViewById(
				R.id.robot_chatroom_layout);
		// The bar is shown only when the Tag argument is "0".
		if (tag != null && tag.equals("0")) {
			robotLayout.setVisibility(View.VISIBLE);
		}
		final ImageView imageView = (ImageView) getView().findViewById(
				R.id.robot_chatroom_avatar);
		remarkView = (TextView) getView().findViewById(
				R.id.robot_chatroom_remark);
		if (null != memberAvatar) {
			String avatar = "http://203.0.113.10/data/upload/mobile/useravatar/" + memberAvatar;
			ImageLoader.getInstance().displayImage(avatar, imageView);
		} else {
			imageView.setImageResource(R.drawable.avatar);
		}
		nameView = (TextView) getView()
				.findViewById(R.id.robot_chatroom_name);
		inviteButton = (Button) getView().findViewById(
				R.id.robot_chatroom_invite);
		try {
			int storeId = BenBenApplication.getInstance().storeId;
			// Builds the account name from memberName and storeId, then checks it against the
			// contact list. A friend gets the bar hidden and the remark shown; anyone else gets
			// the not-friend label and the invite button. On EaseMobException the default views
			// stay, and the listeners are still attached.
			String usernameString = AppUtils.appendNumber(memberName, storeId);
			// 已是好友则隐藏提示栏并显示备注，否则提示非好友并显示邀请按钮
			if (EMContactManager.getInstance().getContactUserNames()
					.contains(usernameString)) {
				robotLayout.setVisibility(View.GONE);
				remarkView.setVisibility(View.VISIBLE);
			} else {
				nameView.setText(R.string.not_friend);
				inviteButton.setVisibility(View.VISIBLE);
			}
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		inviteButton.setOnClickListener(new InviteClickListener(this));
		imageView.setOnClickListener(new AvatarClickListener(this));
		super.initView();
	}

	@Override
	protected void setUpView() {
		// The listener is set before super.setUpView, so the base class reports avatar, bubble and
		// menu events to this fragment.
		setChatFragmentListener(this);
		int storeId = BenBenApplication.getInstance().storeId;
		// When the truncated id is not cached, nick, avatar and remarks stay null, and the call
		// screens receive nulls.
		String user = AppUtils.truncate(toChatUsername, storeId);
		EaseUser easeUser = userCache.get(user);
		if (easeUser != null) {
			nick = easeUser.getNick();
			avatar = easeUser.getAvatar();
			remarks = easeUser.getRemarks();
		}
		super.setUpView();
	}

	private void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_update_user");
		context.registerReceiver(updateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Unregistering a receiver that is not registered throws, so the catch keeps onDestroy
		// from failing in that case.
		try {
			super.onDestroy();
			Log.i("EaseChatFragment", "onDestroy ===> unregisterReceiver");
			if (updateReceiver != null) {
				context.unregisterReceiver(updateReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void registerExtendMenuItem() {
		super.registerExtendMenuItem();
		// The item ids 13 and 14 match the voice and video cases in onExtendMenuItemClick.
		if (chatType == 1) {
			inputMenu.registerExtendMenuItem(R.string.attach_voice_call,
					R.drawable.chat_voice_call_selector, 13,
					extendMenuItemClickListener);
			inputMenu.registerExtendMenuItem(R.string.attach_video_call,
					R.drawable.em_chat_video_call_selector, 14,
					extendMenuItemClickListener);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes from ContextMenuActivity are 1 to copy, 2 to delete and 3 to forward. Copy
		// assumes a text body. This block runs apart from the RESULT_OK switch below; RESULT_OK is
		// -1, so it never picks a menu action here.
		if (requestCode == 14) {
			switch (resultCode) {
			case 1: // 复制消息
				clipboard.setText(((TextMessageBody) contextMenuMessage
						.getBody()).getMessage());
				break;
			case 2: // 删除消息
				conversation.removeMessage(contextMenuMessage.getMsgId());
				messageList.refresh();
				break;
			case 3: // 转发消息
				Intent forwardIntent = new Intent(getActivity(),
						ForwardMessageActivity.class);
				forwardIntent.putExtra("forward_msg_id",
						contextMenuMessage.getMsgId());
				startActivity(forwardIntent);
				break;
			default:
				break;
			}
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Writes a JPEG thumbnail at quality 100 to the image path, named with the current
			// millis so that names do not repeat, then sends the video with its duration. fos is
			// nulled after close, so a failure in sendVideoMessage keeps the finished thumbnail; a
			// failure while writing closes the stream and deletes the partial file.
			case 11:
				if (data != null) {
					int duration = data.getIntExtra("dur", 0);
					String videoPath = data.getStringExtra("path");
					File file = new File(PathUtil.getInstance().getImagePath(),
							"thvideo" + System.currentTimeMillis());
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(file);
						Bitmap ThumbBitmap = ThumbnailUtils
								.createVideoThumbnail(videoPath, 3);
						ThumbBitmap.compress(CompressFormat.JPEG, 100, fos);
						fos.close();
						fos = null;
						sendVideoMessage(videoPath, file.getAbsolutePath(),
								duration);
					} catch (Exception e) {
						e.printStackTrace();
						if (fos != null) {
							try {
								fos.close();
							} catch (Exception ignored) {
							}
							file.delete();
						}
					}

				}
				break;

			// A picked file is sent only when the result carries a URI.
			case 12:

				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						sendFileByUri(uri);
					}
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onSetMessageAttributes(EMMessage message) {
		if (robotMode) {
			message.setAttribute("em_robot_message", robotMode);
		}
	}

	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		return new ChatRowProvider(this);
	}

	@Override
	public void onEnterToChatDetails() {

	}

	@Override
	public void onAvatarClick(String username) {
		int storeId = BenBenApplication.getInstance().storeId;
		// The username is truncated by store id before it is compared. Your own avatar opens your
		// profile; any other avatar opens the friend profile with that username.
		String userTag = AppUtils.truncate(username, storeId);
		Intent intent;
		if (userTag.equals(UserSession.getInstance().getCurrentUserName())) {
			intent = new Intent(getActivity(), UserProfileActivity2.class);
		} else {
			intent = new Intent(getActivity(),
					FriendsProfileActivity2.class);
			intent.putExtra("username", userTag);
		}
		startActivity(intent);
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		return false;
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
		// The choice comes back through onActivityResult with request code 14.
		startActivityForResult(
				(new Intent(getActivity(), ContextMenuActivity.class)).putExtra(
						"message", message), 14);
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		// Every item returns false, including the unknown ids that the default case ignores.
		switch (itemId) {
		case 11:
			startActivityForResult(
					(new Intent(getActivity(), ImageGridActivity.class)), 11);
			break;
		case 12:
			pickFile();
			break;
		case 13:
			startVoiceCall();
			break;
		case 14:
			startVideoCall();
			break;
		default:
			break;
		}
		return false;
	}

	protected void pickFile() {
		Intent intent;
		// Below API 19 it opens any openable file of any type; from API 19 on it picks from the
		// external image store.
		if (Build.VERSION.SDK_INT < 19) {

			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		} else {
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 12);

	}

	/**
	 * make a voice call
	 */
	protected void startVoiceCall() {
		// A call starts only while the chat server is connected; otherwise a toast is shown. After
		// launching, the extend menu is hidden.
		if (!EMChatManager.getInstance().isConnected())
			Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT)
					.show();
		else {
			startActivity(new Intent(getActivity(), VoiceCallActivity.class)
					.putExtra("username", toChatUsername)
					.putExtra("avatar", avatar).putExtra("nick", nick)
					.putExtra("isComingCall", false)
					.putExtra("remarks", remarks));
			inputMenu.hideExtendMenuContainer();
		}
	}

	/**
	 * make a video call
	 */
	protected void startVideoCall() {
		if (!EMChatManager.getInstance().isConnected())
			Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT)
					.show();
		else {
			// Unlike the voice call, no avatar is passed to the video call screen.
			startActivity(new Intent(getActivity(), VideoCallActivity.class)
					.putExtra("username", toChatUsername)
					.putExtra("isComingCall", false).putExtra("nick", nick)
					.putExtra("remarks", remarks));
			inputMenu.hideExtendMenuContainer();
		}
	}

}
