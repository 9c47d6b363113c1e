/*
 * Main screen with four tabs. Their fragments are created once in onCreate and then switched by
 * hiding and showing in selectTab, so each keeps its state. Chat events, contact broadcasts and
 * push notices update the unread count and the platform badge on the tab bar. onCreate also starts
 * a contact reload, a store info request, an update check and push tag setup. A conflict or
 * account-removed flag in the launching intent or a new one logs the user out and shows a blocking
 * dialog.
 */
package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.UpdateChecker;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.InviteMessageDao;
import com.torvano.benben380.fragment.DirectSeedFragment;
import com.torvano.benben380.fragment.FriendsChildFragment;
import com.torvano.benben380.fragment.FriendsFragment2;
import com.torvano.benben380.fragment.MessageFragment;
import com.torvano.benben380.fragment.PersonFragment;
import com.torvano.benben380.fragment.PhoneFragment2;
import com.torvano.benben380.fragment.PlatformFragment2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主界面：电话、好友、平台、我的四个标签
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/** 标签序号：电话、好友（聊天）、平台、我的 */
	static final int TAB_PHONE = 0;
	static final int TAB_FRIENDS = 1;
	static final int TAB_PLATFORM = 2;
	static final int TAB_PERSON = 3;

	/**
	 * Public static, and replaced with new instances on every onCreate, so they point at the
	 * latest activity's children.
	 */
	public static MessageFragment messageFragment;
	public static FriendsChildFragment friendsChildFragment;

	/** 当前选中的标签 */
	int currentTab = -1;
	/** 账号在别处登录的对话框 */
	AlertDialog.Builder conflictDialogBuilder;
	/** 账号被移除的对话框 */
	AlertDialog.Builder removedDialogBuilder;

	/**
	 * Indexed by the TAB_ constants, so fragments and tabViews must keep the same order as those
	 * constants.
	 */
	private Fragment[] fragments;
	private View[] tabViews;
	TextView unreadLabel;
	ImageView platformBadge;
	PlatformFragment2 platformFragment;

	private ContactChangeReceiver contactChangeReceiver;
	private PlatformNoticeReceiver platformNoticeReceiver;

	private EMEventListener eventListener = new EMEventListener() {
		@Override
		public void onEvent(EMNotifierEvent event) {
			switch (event.getEvent()) {
			// Only new, offline and command messages trigger a refresh, which is posted to the UI
			// thread through MainRefreshRunnable; other events are ignored.
			case EventNewMessage:
			case EventOfflineMessage:
			case EventNewCMDMessage:
				runOnUiThread(new MainRefreshRunnable(MainActivity.this));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		tabViews = new View[] { findViewById(R.id.ll_phone_container),
				findViewById(R.id.ll_friends_container),
				findViewById(R.id.ll_platform_container),
				findViewById(R.id.ll_person_container) };
		for (View tab : tabViews) {
			tab.setOnClickListener(this);
		}
		unreadLabel = (TextView) findViewById(R.id.unread_label);
		platformBadge = (ImageView) findViewById(R.id.platform_img_icon);

		// The friends tab holds three child fragments in this order: messages, friends, then
		// DirectSeedFragment.
		messageFragment = new MessageFragment();
		friendsChildFragment = new FriendsChildFragment();
		List<Fragment> friendsChildren = new ArrayList<Fragment>();
		friendsChildren.add(messageFragment);
		friendsChildren.add(friendsChildFragment);
		friendsChildren.add(new DirectSeedFragment());
		FriendsFragment2 friendsFragment = new FriendsFragment2();
		friendsFragment.setFragments(friendsChildren);
		platformFragment = new PlatformFragment2();
		fragments = new Fragment[] { new PhoneFragment2(), friendsFragment,
				platformFragment, new PersonFragment() };
		// currentTab starts at -1, so this first call hides nothing and only adds and shows the
		// phone tab.
		selectTab(TAB_PHONE);

		contactChangeReceiver = new ContactChangeReceiver(this);
		IntentFilter contactFilter = new IntentFilter();
		contactFilter.addAction("action_contact_changed");
		contactFilter.addAction("com.kachi.delete");
		contactFilter.addAction("com.kachi.repulse");
		// Contact broadcasts go through LocalBroadcastManager, so only broadcasts sent through
		// that manager inside this app arrive. onDestroy must unregister through the same manager.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				contactChangeReceiver, contactFilter);
		platformNoticeReceiver = new PlatformNoticeReceiver(this);
		// The notice receiver is registered with the context instead, and onDestroy unregisters it
		// with unregisterReceiver.
		registerReceiver(platformNoticeReceiver, new IntentFilter(
				"com.torvano.benben380.activity.MYPLATFORM_RECEIVED_NOTIFICATION_ACTION"));

		int storeId = BenBenApplication.getInstance().storeId;
		// 重新读取手机通讯录
		new CallRecordsThread(this).start();
		// 店主账号信息
		sendGet("http://203.0.113.10/phoneapi/index.php?act=store_setting&op=get_store_info&store_id="
				+ storeId, new UserInfoCallback(this));
		new UpdateChecker(this).checkUpdate();
		// The push tag set holds only the store id; store 7, for example, gives the single tag
		// "7".
		Set<String> tags = new HashSet<String>();
		tags.add(String.valueOf(storeId));
		setPushTags(tags);

		handleAccountIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleAccountIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The count is redone on every resume, because the event listener is removed in onStop and
		// messages that arrive in between are not seen.
		refreshUnreadIndicator();
		EMChatManager.getInstance().registerEventListener(eventListener);
		BenBenHelper.getInstance().pushActivity(this);
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(eventListener);
		BenBenHelper.getInstance().popActivity(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				contactChangeReceiver);
		unregisterReceiver(platformNoticeReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_phone_container:
			selectTab(TAB_PHONE);
			break;
		case R.id.ll_friends_container:
			selectTab(TAB_FRIENDS);
			break;
		case R.id.ll_platform_container:
			// Opening the platform tab clears the badge that PlatformNoticeReceiver shows on new
			// notices.
			platformBadge.setVisibility(View.GONE);
			selectTab(TAB_PLATFORM);
			break;
		case R.id.ll_person_container:
			selectTab(TAB_PERSON);
			break;
		default:
			break;
		}
	}

	/**
	 * 切换到指定标签
	 */
	void selectTab(int index) {
		// Reselecting the current tab does nothing.
		if (index == currentTab) {
			return;
		}
		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		// Switching from tab 0 to tab 2 hides fragment 0 and deselects its view. It then adds
		// fragment 2 only if it was never added, and shows and selects it. Fragments are never
		// removed, so their state survives switching.
		if (currentTab >= 0) {
			trx.hide(fragments[currentTab]);
			tabViews[currentTab].setSelected(false);
		}
		if (!fragments[index].isAdded()) {
			trx.add(R.id.fl_fragment_container, fragments[index]);
		}
		trx.show(fragments[index]).commit();
		tabViews[index].setSelected(true);
		currentTab = index;
	}

	/**
	 * 刷新好友标签上的未读数：未读消息加未读的好友请求
	 */
	public void refreshUnreadIndicator() {
		int count = EMChatManager.getInstance().getUnreadMsgsCount()
				+ new InviteMessageDao(this).getUnreadCount();
		// The badge shows the sum: 3 unread messages and 1 unread invite show 4. At zero it
		// becomes INVISIBLE, which keeps its space in the layout.
		if (count > 0) {
			unreadLabel.setText(String.valueOf(count));
			unreadLabel.setVisibility(View.VISIBLE);
		} else {
			unreadLabel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置极光推送的标签，超时由JpushTagAliasCallback重试
	 */
	void setPushTags(Set<String> tags) {
		// The tag set is handed to the callback as well, so a retry uses the same tags.
		JPushInterface.setTags(this, tags, new JpushTagAliasCallback(this, tags));
	}

	private void handleAccountIntent(Intent intent) {
		// A conflict flag wins over account_removed when both are set.
		if (intent.getBooleanExtra("conflict", false)) {
			showConflictDialog();
		} else if (intent.getBooleanExtra("account_removed", false)) {
			showAccountRemovedDialog();
		}
	}

	/**
	 * 账号在其他设备登录
	 */
	private void showConflictDialog() {
		// Logout runs before the finishing check, so the user is logged out even when no dialog
		// can be shown. The dialog cannot be cancelled, which leaves its OK button as the only way
		// out.
		BenBenHelper.getInstance().logout(false, null);
		if (isFinishing()) {
			return;
		}
		conflictDialogBuilder = new AlertDialog.Builder(this);
		conflictDialogBuilder.setTitle(R.string.Logoff_notification);
		conflictDialogBuilder.setMessage(R.string.connect_conflict);
		conflictDialogBuilder.setPositiveButton(R.string.ok,
				new UserLogoutDialogListener(this));
		conflictDialogBuilder.setCancelable(false);
		conflictDialogBuilder.create().show();
	}

	/**
	 * 账号被移除
	 */
	private void showAccountRemovedDialog() {
		BenBenHelper.getInstance().logout(false, null);
		if (isFinishing()) {
			return;
		}
		removedDialogBuilder = new AlertDialog.Builder(this);
		removedDialogBuilder.setTitle(R.string.Remove_the_notification);
		removedDialogBuilder.setMessage(R.string.em_user_remove);
		removedDialogBuilder.setPositiveButton(R.string.ok,
				new ExitDialogListener(this));
		removedDialogBuilder.setCancelable(false);
		removedDialogBuilder.create().show();
	}
}
