package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.torvano.benben380.R;
import com.torvano.benben380.activity.AboutActivity;
import com.torvano.benben380.activity.DimensionActivity;
import com.torvano.benben380.activity.ExtendActivity;
import com.torvano.benben380.activity.FavoritesActivity;
import com.torvano.benben380.activity.OrderListActivity;
import com.torvano.benben380.activity.PhoneChargeActivity;
import com.torvano.benben380.activity.ShippingAddressActivity;
import com.torvano.benben380.activity.ShowAvatarBigImgActivity;
import com.torvano.benben380.activity.UserProfileActivity2;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.CacheUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.CircleImageView;
import com.torvano.benben380.view.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;

public class PersonFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@ViewInject(R.id.wallpaper)
	ImageView wallpaperView;
	@ViewInject(R.id.modify_avatar)
	CircleImageView avatarView;
	@ViewInject(R.id.nickname)
	TextView nicknameText;
	@ViewInject(R.id.account_balance)
	TextView balanceText;
	@ViewInject(R.id.month_limit)
	private LinearLayout limitLayout;
	@ViewInject(R.id.share)
	private LinearLayout shareLayout;
	@ViewInject(R.id.balance_layout)
    private LinearLayout balanceLayout;
	Activity activity;
	BenBenDbManager dataManager;
	@ViewInject(R.id.listview)
	private ListView menuList;

	@ViewInject(R.id.title_sing_iv)
	private ImageView signIcon;
	@ViewInject(R.id.sign_in_layout)
	private LinearLayout signLayout;
	@ViewInject(R.id.title_tv)
	private TextView titleText;

	private int storeId;

	String shopName;
	String member_name;
	private final int profileMsg = 11;
	private final int avatarMsg = 12;
	private final int wallpaperMsg = 13;
	private final int shareMsg = 14;
	int[] menuIcons = { R.drawable.order_list, R.drawable.address,
			R.drawable.bargain_list, R.drawable.recharge,
			R.drawable.ic_my_profile, R.drawable.favorite_list,
			R.drawable.extend, R.drawable.clear_cache, R.drawable.about };

	int[] menuTitles = { R.string.order_list, R.string.shipping_address,
			R.string.setting_paypwd_text, R.string.phone_charge,
			R.string.contact_item_profile, R.string.favorites_title,
			R.string.extend, R.string.clear_cache, R.string.about };
	Handler profileHandler = new PersonHandler(this);
	String nickname;
	boolean dataLoaded = false;
	Bitmap wallpaperBitmap;
	String wallpaperUrl;
	String avatarUrl;
	String loginName;
	LoadingDialog loadingDialog;
	protected UserProfileBean userProfile;
	boolean limitFlag;
	/** 月返权限，由MonthLimitCallback写入 */
	boolean ready;
	String storeName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_person, null);
		ViewUtils.inject(this, rootView);
		activity = getActivity();
		member_name = UserSession.getInstance().getCurrentUserName();
		loginName = UserSession.getInstance().getStoreUsername();
		storeId = BenBenApplication.getInstance().storeId;
		dataManager = BenBenDbManager.getInstance();
		loadingDialog = new LoadingDialog(getActivity(), R.style.Theme_dialog_alert,
				"正在获取数据");
		initViews();
		return rootView;
	}

	private void loadBalance() {
		if (AppUtils.isNetworkConnected(getActivity())) {
			HttpUtils httpUtils = new HttpUtils(10 * 1000);
			httpUtils.configCurrentHttpCacheExpiry(0l);
			String balanceUrl = "http://203.0.113.10"
					+ "/shop/index.php?act=phone_vos&op=phone_money&membername="
					+ member_name + "&storeid=" + storeId;
			httpUtils.send(HttpMethod.GET, balanceUrl,
					new PersonRequestCallBack(this));
		} else {
			String balance = UserSession.getInstance().getBalance();
			if (!"".equals(balance) && balance != null) {
				String balanceFormatted = AppUtils.formatCount(balance);
				balanceText.setText(balanceFormatted);
			} else {
				balanceText.setText("0.00");
			}
			AppUtils.showToast(getActivity(), "请检查网络连接!");
		}
	}

	/**
	 * 加载头像信息
	 */
	private void loadProfile(String member_name) {
		if (dataManager.hasUserProfile()
				&& dataManager.loadUserProfiles().get(member_name) != null) {
			userProfile = (UserProfileBean) dataManager.loadUserProfiles()
					.get(member_name);
			Message msg = Message.obtain();
			msg.obj = userProfile;
			msg.what = profileMsg;
			profileHandler.sendMessage(msg);
		} else {
			String getMemberProfileUrl = "http://203.0.113.10"
					+ "/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=me&member_name="
					+ member_name + "&store_id=" + storeId;
			if (AppUtils.isNetworkConnected(activity)) {
				HttpUtils http = new HttpUtils(10 * 1000);
				http.send(HttpMethod.GET, getMemberProfileUrl,
						new ProfileRequestCallback(this, member_name));
			} else {
				AppUtils.showToast(getActivity(), "请检查网络连接!");
			}
		}
	}

	/**
	 * 获取头像图片
	 */
	final void loadAvatar(final String avatarName) {
		if (TextUtils.isEmpty(avatarName) || "null".equals(avatarName)) {
			avatarView.setImageResource(R.drawable.fy_rc_default_header);
			return;
		}
		avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatarName;
		Bitmap avatarBitmap = ImageCache.loadCachedBitmap(getActivity(), avatarUrl);
		if (avatarBitmap != null) {
			Message adMessage = Message.obtain();
			adMessage.obj = avatarBitmap;
			adMessage.what = avatarMsg;
			profileHandler.sendMessage(adMessage);
		} else {
			AvatarLoadThread avatarLoadThread = new AvatarLoadThread(this);
			avatarLoadThread.start();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 隐藏签到图标
		signIcon.setVisibility(View.GONE);
		titleText.setText("我的");

		shareLayout.setOnClickListener(this);
		limitLayout.setOnClickListener(this);
		wallpaperView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		menuList.setAdapter(new PersonMenuAdapter(this));
		menuList.setOnItemClickListener(this);
		signLayout.setOnClickListener(new FriendsCircleClickListener(this));
		balanceLayout.setOnClickListener(this);

	}

	/**
	 * 加载背景墙
	 * 
	 * @param member_name
	 */
	private void loadWallpaper(String member_name) {
		wallpaperUrl = dataManager.loadBgWall(member_name);
		if (wallpaperUrl == null || wallpaperUrl.equals("")
				|| wallpaperUrl.equals("null")) {
			if (AppUtils.isNetworkConnected(activity)) {
				HttpUtils http = new HttpUtils(10 * 1000);
				http.configCurrentHttpCacheExpiry(0l);
				String wallpaperAddress = "http://203.0.113.10"
						+ "/mobile/index.php?act=chat&op=get_member_bgwall"
						+ "&username=" + member_name + "&storeid=" + storeId;

				http.send(HttpMethod.GET, wallpaperAddress,
						new BackgroundWallCallback(this, member_name));
			} else {
				AppUtils.showToast(getActivity(), "请检查网络连接");
			}
		} else {
			wallpaperBitmap = ImageCache.loadCachedBitmap(getActivity(), wallpaperUrl);

			if (wallpaperBitmap != null) {
				Message adMessage = Message.obtain();
				adMessage.obj = wallpaperBitmap;
				adMessage.what = wallpaperMsg;
				profileHandler.sendMessage(adMessage);
			} else {
				downloadWallpaper(wallpaperUrl);
			}
		}
	}

	final void downloadWallpaper(String wallpaperUrl) {
		BackgroundImageLoadThread wallpaperLoadThread = new BackgroundImageLoadThread(
				this, wallpaperUrl);
		wallpaperLoadThread.start();
	}

	/**
	 * 列表点击事件监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (position) {
		case 0:
			Intent orderListIntent = new Intent(getActivity(),
					OrderListActivity.class);
			startActivity(orderListIntent);
			break;
		case 1:
			Intent addressIntent = new Intent(getActivity(),
					ShippingAddressActivity.class);
			startActivity(addressIntent);
			break;
		case 2:
			startActivity(new Intent(getActivity(), DimensionActivity.class));
			break;
		case 3:
			if (loginName.equals(member_name)) {
				AppUtils.showToast(activity, "此项功能仅对用户实现,不对店家实现");
			} else {
				Intent intent = new Intent(getActivity(),
						PhoneChargeActivity.class);
				intent.putExtra("member_nickname", nickname);
				startActivity(intent);
			}
			break;
		case 4:
			Intent profileIntent = new Intent(getActivity(),
					UserProfileActivity2.class);
			profileIntent.putExtra("flag", 2);
			startActivityForResult(profileIntent, 1003);
			break;
		case 5:
			startActivity(new Intent(getActivity(), FavoritesActivity.class));
			break;
		case 6:
			if (loginName.equals(member_name)) {
				AppUtils.showToast(activity, "此项功能仅对用户实现,不对店家实现");
			} else {
				Intent mintent = new Intent(getActivity(), ExtendActivity.class);
				startActivity(mintent);
			}
			break;
		case 7:
			try {
				long cacheSize = CacheUtils.getTotalCacheSize(activity);
				String formatedCacheSize = CacheUtils.formatSize(cacheSize);
				if (cacheSize > 0) {
					CacheUtils.clearAllCache(getActivity());
					AppUtils.showToast(activity, "清空缓存" + formatedCacheSize);
				} else {
					AppUtils.showToast(activity, "已经清空缓存数据");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 8:
			Intent mIntent = new Intent(getActivity(), AboutActivity.class);
			startActivity(mIntent);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 预览头像
		case R.id.modify_avatar:
			if (TextUtils.isEmpty(avatarUrl) || "null".equals(avatarUrl)) {
				AppUtils.showToast(getActivity(), "请设置头像");
			} else {
				intent = new Intent(activity, ShowAvatarBigImgActivity.class);
				intent.putExtra("avatar_url", avatarUrl);
				startActivity(intent);
			}
			break;
		case R.id.balance_layout:
			String balance = UserSession.getInstance().getBalance();
			if (!TextUtils.isEmpty(balance)
					&& Double.parseDouble(balance) >= 10000) {
				balance = new BigDecimal(balance).setScale(2,
						BigDecimal.ROUND_DOWN)+ "";
				showBalancePopup(balance);
			}
			break;
		case R.id.month_limit:
			loadMonthLimit();
			break;
		case R.id.share:
			shareApp();
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void showBalancePopup(String balance) {
		PopupWindow popupWindow = new PopupWindow();
		View root = LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_balance, null);
		TextView balanceText = (TextView) root
				.findViewById(R.id.balance_textview);
		popupWindow.setContentView(root);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(balanceLayout.getHeight());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow
				.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
		popupWindow.update();
		 balanceText.setText(balance);
		popupWindow.showAsDropDown(balanceLayout, -1, -2*balanceLayout.getHeight(), Gravity.CENTER);
	}

	/**
	 * 签到
	 */
	final void signIn() {
		String request_url = "http://203.0.113.10"
				+ "/mobile/index.php?act=login&op=sign_money&storeid="
				+ storeId  + "&membername=" + member_name + "&signtag=" +"false";
		if (AppUtils.isNetworkConnected(getActivity())) {
			HttpUtils http = new HttpUtils(10 * 1000);
			http.configCurrentHttpCacheExpiry(0l);
			http.send(HttpMethod.GET, request_url,
					new SigninAuthorityCallback(this));
		} else {
			AppUtils.showToast(getActivity(), "请检查网络连接");
		}
	}

	private void loadMonthLimit() {
		limitFlag = false;
		if (AppUtils.isNetworkConnected(activity)) {
			String url = "http://203.0.113.10"
					+ "/mobile/index.php?act=api_month&op=month_info&storeid="
					+ storeId + "&monthtag=" + "limit";
			loadingDialog.show();
			HttpUtils http = new HttpUtils(10 * 1000);
			http.send(HttpMethod.GET, url, new MonthLimitCallback(this));
		} else {
			AppUtils.showToast(getActivity(), "请检查网络连接");
		}
	}

	private void shareApp() {
		ShareSDK.initSDK(getActivity());
		String url = "http://app-download.example/wap/tmpl/load/download.html?storeid="+storeId;
		if(!TextUtils.isEmpty(UserSession.getInstance().getShareText())){
			shareText = UserSession.getInstance().getShareText();
		}else{
			shareText= getResources().getString(R.string.share_text);
		}
		String tittle = getResources().getString(R.string.share_title);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();
		oks.setSilent(false);
		String in = getActivity().getFilesDir().getAbsolutePath();
		sharePicPath = in + "/ic_launcher.png";
		oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this,url,tittle));
		oks.show(activity);
	}

	String sharePicPath;
	String shareText;

	@Override
	public void onResume() {
		super.onResume();
		loadBalance();
		loadProfile(member_name);
		loadWallpaper(member_name);
	}

}
