package com.torvano.benben380.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.AddContactActivity;
import com.torvano.benben380.activity.UserProfileActivity2;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.cache.InviteMessageDao;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.CircleImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;
import java.util.Map;

public class FriendsFragment2 extends Fragment implements View.OnClickListener {
	static final String TAG = FriendsFragment2.class
			.getSimpleName();
	private String userName;
	@ViewInject(R.id.detail_myshoptab)
	private CircleImageView avatarView;
	//
	@ViewInject(R.id.add_contact)
	private CircleImageView addContactView;
	@ViewInject(R.id.chatTab)
	private RelativeLayout chatTab;
	@ViewInject(R.id.contactTab)
	private RelativeLayout contactTab;
	@ViewInject(R.id.groupTab)
	private RelativeLayout groupTab;

	@ViewInject(R.id.contact_indicator)
	private ImageView contactIndicator;
	@ViewInject(R.id.group_indicator)
	private ImageView groupIndicator;
	@ViewInject(R.id.chat_indicator)
	private ImageView chatIndicator;
	@ViewInject(R.id.unread_label)
	private TextView unreadCountView;
	@ViewInject(R.id.unread_request_lable)
	private TextView requestCountView;

	private List<Fragment> fragments;
	private ContactSyncListener profileChangeListener;
	private ContactInfoSyncListener requestStateListener;
	private RefreshReceiver refreshReceiver;
	private InviteMessageDao requestDao;
	private BenBenDbManager userProfileStore;
	Map<String, UserProfileBean> userProfiles;

	MessageFragment messageFragment;
	FriendsChildFragment contactsFragment;
	private DirectSeedFragment directSeedFragment;

	View redDotView;
	private int storeId;

	private UserProfileBean currentProfile = null;
	String memberAvatar = null;
	private String nickname;

	String avatarUrl = null;

	String pendingAvatar = null;

	public boolean newMessages = false;
	public boolean newRequests = false;

	private Handler updateHandler = new FriendsMessageHandler(this);

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View resultView = inflater.inflate(R.layout.fragment_container, null);
		ViewUtils.inject(this, resultView);
		userName = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().storeId;

		requestDao = new InviteMessageDao(getActivity());

		// 默认显示聊天消息试图
		chatTab.setSelected(true);
		chatIndicator.setVisibility(View.VISIBLE);
		if (fragments != null && fragments.size() > 0) {
			messageFragment = (MessageFragment) fragments.get(0);
			contactsFragment = (FriendsChildFragment) fragments.get(1);
			directSeedFragment = (DirectSeedFragment) fragments.get(2);
		}

		// 获取本地数据库管理器
		userProfileStore = BenBenDbManager.getInstance();
		loadProfile(avatarView);

		avatarView.setOnClickListener(this);
		chatTab.setOnClickListener(this);
		contactTab.setOnClickListener(this);
		groupTab.setOnClickListener(this);
		addContactView.setOnClickListener(this);
		redDotView = LayoutInflater.from(getActivity()).inflate(
				R.layout.row_contact_footerview, null);
		try {
			getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.tabContainer, messageFragment)
					.show(messageFragment).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		updateMessageBadge();
		updateRequestBadge();
		registerRefreshReceiver();
		return resultView;
	}

	/**
	 * 注册刷新消息联系人和好友备注设置的广播接收器
	 */
	private void registerRefreshReceiver() {
		refreshReceiver = new RefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("REFRESH_MESSAGE_CONTACT");
		intentFilter.addAction("FRIEND_REMARKS_SETTED");
		this.getActivity().registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.getActivity().unregisterReceiver(refreshReceiver);
	}

	/**
	 * 加载当前用户的资料和头像
	 */
	private void loadProfile(final CircleImageView avatarView) {

		// 尝试从本地获取用户信息
		userProfiles = userProfileStore.loadUserProfiles();
		if (userProfiles != null && userProfiles.size() > 0) {
			currentProfile = userProfiles.get(userName);
			if (currentProfile != null) {
				memberAvatar = currentProfile.getMember_avatar();
				nickname = currentProfile.getMember_nickname();
				UserSession.getInstance().setNickname(nickname);

				EaseUser easeUser = new EaseUser(userName);
				easeUser.setNick(nickname);

				if (TextUtils.isEmpty(memberAvatar)
						|| "null".equals(memberAvatar)) {
					avatarView.setImageResource(R.drawable.default_useravatar);
				} else {
					avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"
							+ memberAvatar;
					easeUser.setAvatar(avatarUrl);
					UserSession.getInstance().setAvatar(avatarUrl);
					Bitmap avatarBitmap = ImageCache.loadCachedBitmap(getActivity(),
							avatarUrl);
					if (avatarBitmap != null) {
						avatarView.setImageBitmap(avatarBitmap);
					}
				}
			}

		} else if (AppUtils.isNetworkConnected(getActivity())) {
			// 本地没有用户信息，则从服务器加载用户信息
			// 发起异步http请求
			HttpUtils client = new HttpUtils(10000);
			String url = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=me&member_name="
					+ userName + "&store_id=" + storeId;

			client.send(HttpRequest.HttpMethod.GET, url, new AvatarLoadCallback(this,
					avatarView));
		} else {
			AppUtils.showToast(getActivity(), "请检查网络设置!");
		}
	}

	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		FragmentTransaction trx = fragmentManager.beginTransaction();
		switch (v.getId()) {

		case R.id.detail_myshoptab:
			Intent intent = new Intent(getActivity(), UserProfileActivity2.class);
			// 传递一个标志过去
			intent.putExtra("flag", 1);
			startActivityForResult(intent, 66);
			break;
		case R.id.chatTab:
			// 消息
			chatTab.setSelected(true);
			contactTab.setSelected(false);
			groupTab.setSelected(false);
			chatIndicator.setVisibility(View.VISIBLE);
			contactIndicator.setVisibility(View.INVISIBLE);
			groupIndicator.setVisibility(View.GONE);
			trx.hide(contactsFragment);
			trx.hide(directSeedFragment);
			if (!messageFragment.isAdded()) {
				trx.add(R.id.tabContainer, messageFragment);
			}
			trx.show(messageFragment);
			trx.commit();
			break;
		case R.id.contactTab:
			// 联系人
			chatTab.setSelected(false);
			contactTab.setSelected(true);
			groupTab.setSelected(false);
			chatIndicator.setVisibility(View.INVISIBLE);
			contactIndicator.setVisibility(View.VISIBLE);
			groupIndicator.setVisibility(View.GONE);
			getActivity().getSupportFragmentManager().beginTransaction()
					.add(R.id.tabContainer, contactsFragment);
			trx.hide(messageFragment);
			trx.hide(directSeedFragment);
			if (!contactsFragment.isAdded()) {
				trx.add(R.id.tabContainer, contactsFragment);
			}
			trx.show(contactsFragment);
			trx.commit();
			break;
		case R.id.groupTab:
			chatTab.setSelected(false);
			contactTab.setSelected(false);
			groupTab.setSelected(true);
			chatIndicator.setVisibility(View.INVISIBLE);
			contactIndicator.setVisibility(View.GONE);
			groupIndicator.setVisibility(View.VISIBLE);
			getActivity().getSupportFragmentManager().beginTransaction()
					.add(R.id.tabContainer, directSeedFragment);
			trx.hide(messageFragment);
			trx.hide(contactsFragment);
			if (!directSeedFragment.isAdded()) {
				trx.add(R.id.tabContainer, directSeedFragment);
			}
			trx.show(directSeedFragment);
			trx.commit();
			break;

		case R.id.add_contact:
			Intent addIntent = new Intent(getActivity(), AddContactActivity.class);
			startActivity(addIntent);
			profileChangeListener = new ContactSyncListener(this);
			BenBenHelper.getInstance().addSyncListener(
					profileChangeListener);

			requestStateListener = new ContactInfoSyncListener(this);
			BenBenHelper.getInstance().getSessionManager()
					.addListener(requestStateListener);
			if (!BenBenHelper.getInstance().isContactsSynced()) {
				redDotView.setVisibility(View.VISIBLE);
			} else {
				redDotView.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		loadProfile(avatarView);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 尝试从本地获取用户信息
		userProfiles = userProfileStore.loadUserProfiles();
		if (userProfiles != null && userProfiles.size() > 0) {
			currentProfile = userProfiles.get(userName);
			if (currentProfile != null) {
				memberAvatar = currentProfile.getMember_avatar();
				nickname = currentProfile.getMember_nickname();
				UserSession.getInstance().setNickname(nickname);
				EaseUser easeUser = new EaseUser(userName);
				easeUser.setNick(nickname);
				if (TextUtils.isEmpty(memberAvatar)
						|| "null".equals(memberAvatar)) {
					avatarView.setImageResource(R.drawable.default_useravatar);
				} else {
					avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"
							+ memberAvatar;
					Bitmap avatarBitmap = ImageCache.loadCachedBitmap(getActivity(),
							avatarUrl);
					avatarView.setImageBitmap(avatarBitmap);
				}

			}

		}

	}

	public void updateMessageBadge() {

		int count = getUnreadMessageCount();
		if (count > 0) {
			if (unreadCountView != null) {
				unreadCountView.setText(String.valueOf(count));
				unreadCountView.setVisibility(View.VISIBLE);
			}
		} else {
			if (unreadCountView != null) {
				unreadCountView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void updateRequestBadge() {
		int requestCount = getRequestCount();
		if (requestCount > 0) {
			if (requestCountView != null)
				requestCountView.setVisibility(View.VISIBLE);
		} else {
			if (requestCountView != null)
				requestCountView.setVisibility(View.INVISIBLE);
		}
	}

	public int getRequestCount() {

		if (requestDao != null) {
			return requestDao.getUnreadCount();
		}
		return 0;
	}

	public static int getUnreadMessageCount() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}

	public void updateFlags(boolean newMessages, boolean newRequests) {
		this.newMessages = newMessages;
		this.newRequests = newRequests;
		boolean[] updateFlags = { newMessages, newRequests };
		Message msg = new Message();
		msg.obj = updateFlags;
		updateHandler.sendMessage(msg);
	}

}
