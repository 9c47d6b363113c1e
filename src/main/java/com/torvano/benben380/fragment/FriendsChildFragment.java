/*
 * Shows the friends list with a header of entry rows (new friends, groups, chat room, and a shop
 * row for some users) and a footer shown while contacts are still syncing. initView builds the
 * header and footer; setUpView then loads the contact map, wires item and long-click handlers, and
 * registers a sync listener and a session listener, which onDestroy removes. refresh reloads
 * contacts from the local ContactDao and toggles the new-friends badge from the unread invite
 * count. The helper listener classes are each built with this fragment, and deleteContact and
 * showOptionsDialog are public so outside classes can reach them.
 */
package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.ui.EaseContactListFragment;
import com.easemob.easeui.utils.GlideRoundTransform;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.ContactDao;
import com.torvano.benben380.cache.InviteMessageDao;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.widget.ContactItemView;
import com.torvano.benben380.widget.InflatedPopupWindow;

import java.util.Map;

/**
 * 好友
 * 
 */
@SuppressLint("NewApi")
public class FriendsChildFragment extends EaseContactListFragment {
	/**
	 * Both header rows are assigned only in initView, so they stay null until it has run.
	 */
	private ContactItemView groupItem;
	private ContactItemView newFriendsItem;
	
	/**
	 * Created on the first refresh and reused on later ones.
	 */
	private InviteMessageDao requestDao;
	LocalBroadcastManager broadcastManager;
	/**
	 * Kept so onDestroy can unregister the same instances that setUpView registered.
	 */
	private FriendsRefreshSyncListener contactsChangeListener;
	/**
	 * Sync-progress footer; setUpView sets its visibility from BenBenHelper.isContactsSynced().
	 */
	View footerView;
	private FriendsSyncListener friendRequestListener;
	UserSession userSession;
	/**
	 * Shop profile values copied from UserSession in initView and used only to fill the shop
	 * header row.
	 */
	private String avatar;
	private String userRemark;
	private String avatarUrl;
	private String nickname;// 昵称
	String shopUserId;
	InflatedPopupWindow loadingDialog;
	int storeId;// 店铺编号
	SharedPreferences sayHelloPrefs;
	View.OnClickListener viewClickListener = new HeaderClickListener(this);

	@Override
	protected void initView() {
		super.initView();
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.em_contacts_head_item, null);

		// One click listener instance serves every header row, including the shop row when it is
		// shown.
		FriendsChildClickListener friendsChildClickListener= new FriendsChildClickListener(this);
		newFriendsItem= (ContactItemView) headerView
				.findViewById(R.id.new_friends);
		newFriendsItem.setOnClickListener(friendsChildClickListener);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());

		groupItem = (ContactItemView) headerView
				.findViewById(R.id.item_groups);
		groupItem.setOnClickListener(friendsChildClickListener);
		headerView.findViewById(R.id.chat_room_item).setOnClickListener(friendsChildClickListener);

		userSession = UserSession.getInstance();
		sayHelloPrefs = getActivity().getSharedPreferences("sayhello",
				getActivity().MODE_PRIVATE);
		int isShop = userSession.getStoreStatus();
		avatar = userSession.getStoreAvatar();
		userRemark = userSession.getStoreSignature();
		nickname = userSession.getStoreNickname();
		shopUserId = userSession.getStoreUsername();
		storeId = BenBenApplication.getInstance().storeId;
		// The base list receives the shop username before the header is built.
		super.setShopUserId(shopUserId);
		// 只有是店铺的用户才显示进入店铺选项
		if (!userSession.getCurrentUserName().equals(shopUserId) && isShop == 1) {
			ContactItemView shopItem = (ContactItemView) headerView
					.findViewById(R.id.item_chartroom);
			shopItem.setVisibility(View.VISIBLE);
			shopItem.setOnClickListener(friendsChildClickListener);

			ImageView shopAvatarView = (ImageView) shopItem
					.findViewById(R.id.avatar);
			TextView userRemarkView = (TextView) shopItem
					.findViewById(R.id.userRemark);
			ImageView rightImageView = (ImageView) shopItem
					.findViewById(R.id.right_icon);
			// The remark label is made visible even when userRemark is null, and then keeps its
			// layout text.
			userRemarkView.setVisibility(View.VISIBLE);
			if (userRemark != null) {
				userRemarkView.setText("(" + userRemark + ")");
			}
			rightImageView.setVisibility(View.VISIBLE);
			// A stored avatar file name is appended to the fixed upload path and loaded with full
			// disk caching and rounded corners of 8; otherwise the bundled default avatar gets the
			// same rounding.
			if (avatar != null) {
				avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"
						+ avatar;
				Glide.with(getActivity())
						.load(avatarUrl)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.transform(new GlideRoundTransform(getActivity(), 8))
						.into(shopAvatarView);
			} else {
				Glide.with(getActivity()).load(R.drawable.default_useravatar)
						.transform(new GlideRoundTransform(getActivity(), 8))
						.into(shopAvatarView);
			}
			TextView userNicknameView = (TextView) shopItem
					.findViewById(R.id.nickname);
			// The literal text "null" counts as a missing nickname; then the label shows
			// AppUtils.truncate applied to the shop username and store id.
			if (nickname != null && !"null".equals(nickname)
					&& !"".equals(nickname)) {
				userNicknameView.setText(nickname);
			} else {
				String defaultUserName = AppUtils.truncate(shopUserId, storeId);
				userNicknameView.setText(defaultUserName);
			}

		}
		
		// Added as a selectable header with no data object; ListView positions count this header
		// first, so item positions start after it.
		listView.addHeaderView(headerView,null, true);

		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.row_contact_footerview, null);
		contentContainer.addView(footerView);
	}

	@Override
	public void refresh() {

		// Contacts come from the local database on each call, not from BenBenHelper.getContacts()
		// as in setUpView.
		Map<String, EaseUser> m = new ContactDao(getActivity()).getContactList();
		AppUtils.logDebug("----------FriendsChildFragment刷新refresh----------"+m);
		// The map is replaced before super.refresh() so the base refresh works on the fresh
		// contacts.
		setContactsMap(m);
		super.refresh();
		if (requestDao == null) {
			requestDao = new InviteMessageDao(getActivity());
		}
		// The badge shows when any unread invite exists; the null checks cover a refresh that
		// arrives before initView has assigned the header row.
		if (requestDao.getUnreadCount() > 0) {
			if (newFriendsItem != null) {
				newFriendsItem.showBadge();
			}
		} else {
			if (newFriendsItem != null) {
				newFriendsItem.hideBadge();
			}
		}

	}

	@Override
	protected void setUpView() {
		
		// The first list comes from BenBenHelper; later refreshes read ContactDao instead.
		setContactsMap(BenBenHelper.getInstance().getContacts());
		super.setUpView();
		listView.setOnItemClickListener(new ItemClickHandler(this));
		listView.setOnItemLongClickListener(new ItemLongClickHandler(this));

		// 注册联系人监听
		contactsChangeListener = new FriendsRefreshSyncListener(this);
		BenBenHelper.getInstance().addSyncListener(contactsChangeListener);

		// 注册好友请求监听
		friendRequestListener = new FriendsSyncListener(this);
		BenBenHelper.getInstance().getSessionManager()
				.addListener(friendRequestListener);
		// The footer shows while the helper reports contacts as not yet synced.
		if (!BenBenHelper.getInstance().isContactsSynced()) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}

	}

	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both listeners are detached from the helper singleton so it stops calling into a
		// destroyed fragment.
		if (contactsChangeListener != null) {
			BenBenHelper.getInstance().removeSyncListener(contactsChangeListener);
			contactsChangeListener = null;
		}
		if (friendRequestListener != null) {
			BenBenHelper.getInstance().getSessionManager()
					.removeListener(friendRequestListener);
		}
	}

	public void deleteContact(final EaseUser tobeDeleteUser) {
		String st1 = getResources().getString(R.string.deleting);
		final String st2 = getResources().getString(
				R.string.Delete_failed);
		// The dialog can't be dismissed by an outside touch; it and the failure text go to the
		// worker thread, which runs the deletion off the UI thread.
		final ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new DeleteContactRunnable(this, tobeDeleteUser, pd, st2)).start();
	}

	public void showOptionsDialog() {
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		View optionsView = View.inflate(getActivity(),
				R.layout.dialog_shop_confirm, null);
		// Zero spacing lets the custom layout fill the dialog.
		dialog.setView(optionsView, 0, 0, 0, 0);
		TextView cancelText = (TextView) optionsView
				.findViewById(R.id.cancel_btn);
		TextView confirmText = (TextView) optionsView
				.findViewById(R.id.ensure_btn);
		CheckBox remindCheck = (CheckBox) optionsView
				.findViewById(R.id.remind_checkbox);
		cancelText.setOnClickListener(new DialogDismissListener(this,dialog));
		// The confirm listener receives the checkbox so it can read the remind choice when tapped;
		// the cancel listener gets only the dialog.
		confirmText.setOnClickListener(new NearbyConfirmListener(this,dialog, remindCheck));
		dialog.show();
	}

}
