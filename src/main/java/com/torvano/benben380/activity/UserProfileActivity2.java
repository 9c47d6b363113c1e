/*
 * Shows the signed-in user's profile, reading the username from the session and the store id from
 * the application. It loads the background wall and then the profile from the local database
 * cache, falling back to HTTP requests when nothing is cached. Loaded data and bitmaps are posted
 * to the handler tagged with the MSG_ constants, so view updates run on the main thread. Clicks
 * open the large avatar viewer, the edit screen (request 1000, whose result is written back into
 * fields and views) or a picture chooser. Chooser results (request codes 0 and 1) are compressed
 * into the app files directory, then uploaded as base64 in a POST body.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.DialogUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.CircleImageView;
import com.torvano.benben380.view.NotifyingScrollView;
import com.torvano.benben380.view.ScrollListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 个人信息界面
 * 
 */
@ContentView(R.layout.user_profile_activity2)
@SuppressLint("NewApi")
public class UserProfileActivity2 extends Activity implements View.OnClickListener {
	@ViewInject(R.id.scrollView)
	private NotifyingScrollView scrollView;
	/**
	 * Taken from the cached profile map in loadUserInfo and sent to the handler as MSG_USER_INFO.
	 */
	UserProfileBean userProfile;
	String username;
	// individual information
	String birthday;

	/**
	 * Forwarded to the edit screen as "avatarurl_user" only when it is neither empty nor the
	 * literal "null".
	 */
	String avatarUrlUser;
	BenBenDbManager userCache;

	/**
	 * Holds the base64 image text the edit screen returns under "useravatar"; it is decoded to a
	 * bitmap, not opened as a file.
	 */
	private String avatarPath;
	/**
	 * Built in saveBgWall as "bg_" plus the user id plus ".jpg".
	 */
	String bgWallFileName;
	String bgWallName;
	/**
	 * Serves both as the image cache key and as the value stored per username in the database, so
	 * a later loadBgWall can find the cached file.
	 */
	String bgWallUrl;
	String bgWallBase64;
	private byte[] bgWallBytes;
	/**
	 * Profiles keyed by username, reloaded from the database on every loadUserInfo call.
	 */
	private Map<String, UserProfileBean> userProfileMap;
	/**
	 * Appended to both profile and background wall GET queries.
	 */
	private int storeId;
	/**
	 * Output of compressToFile for the picture being uploaded; cleared first if the previous
	 * bitmap was recycled.
	 */
	private Bitmap croppedBitmap;
	/**
	 * Shown in onActivityResult before each upload; uploadBgWall dismisses it when offline.
	 */
	ProgressDialog progressDialog;

	/**
	 * Sent to the edit screen as "userid" and to the server as the "userid" body parameter of the
	 * upload.
	 */
	protected String userId;
	protected String sex;

	protected String nickname;

	protected String signature;
	protected String constellation;
	protected String residence;
	protected String avatarUrl;
	@ViewInject(R.id.linearlayout_title)
	LinearLayout headerLayout;

	int pageOffsetE;
	int pageOffsetF;
	/**
	 * For request code 0, its path is the source image passed to compressToFile.
	 */
	protected File cameraFile;
	/**
	 * Rebuilt on every showAvatarDialog call.
	 */
	AlertDialog avatarDialog;
	@ViewInject(R.id.user_profile_avatar)
	CircleImageView avatarView;
	@ViewInject(R.id.tv_signature)
	TextView signatureView;
	@ViewInject(R.id.profile_tv_username)
	private TextView usernameView;
	@ViewInject(R.id.tv_nickname)
	TextView nicknameView;
	@ViewInject(R.id.tv_constellation)
	TextView constellationView;
	@ViewInject(R.id.tv_sex)
	TextView sexView;
	@ViewInject(R.id.tv_birthday)
	TextView birthdayView;
	@ViewInject(R.id.tv_residence)
	TextView residenceView;
	@ViewInject(R.id.btn_logout)
	private Button logoutButton;
	@ViewInject(R.id.textview_profile_title)
	TextView titleView;
	@ViewInject(R.id.relativelayout_topMain)
	RelativeLayout rootLayout;
	@ViewInject(R.id.bottom_layout)
	LinearLayout topLayout;
	@ViewInject(R.id.scrollview_content)
	LinearLayout bottomLayout;
	@ViewInject(R.id.btn_edit_profile)
	private Button editProfileButton;
	@ViewInject(R.id.imageview_back)
	private LinearLayout backButton;
	@ViewInject(R.id.textview_lib)
	private LinearLayout closeButton;
	@ViewInject(R.id.btn_change_avatar)
	private Button changeAvatarButton;
	boolean isRefreshing = false;
	boolean isBgLoaded = false;

	// 信息类型标识
	private final int MSG_USER_INFO = 1;
	private final int MSG_AVATAR = 2;
	private final int MSG_ALBUM = 3;
	private final int MSG_BG_WALL = 4;
	Bitmap avatarBitmap = null;
	/**
	 * Receives the messages posted by the loaders; obj carries the bitmap or profile to display.
	 */
	Handler handler = new UserProfileHandler(this);
	Bitmap bgWallBitmap = null;
	/**
	 * Registered on scrollView in initViews.
	 */
	private ScrollListener scrollListener = new ProfileScrollListener2(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the content view is set, which ViewUtils.inject does from the
		// @ContentView layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		BenBenApplication.getInstance().addActivity(this);
		ViewUtils.inject(this);

		username = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().storeId;
		usernameView.setText(username);
		userCache = BenBenDbManager.getInstance();
		// 先从本地缓存加载背景墙
		loadBgWall(username);

		// 先从本地缓存加载数据
		loadUserInfo(username);
		initViews();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		// 判断退出登陆按钮 是否显示
		View logout_view = findViewById(R.id.logout_view);
		// Only flag 2 enables logout; without the extra the default of -1 hides the logout button,
		// its divider and bottomLayout.
		if (getIntent().getIntExtra("flag", -1) == 2) {

			logoutButton.setOnClickListener(this);

		} else {
			logoutButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			logout_view.setVisibility(View.GONE);
		}

		ViewTreeObserver topViewTO = topLayout.getViewTreeObserver();
		ViewTreeObserver bottomViewTO = bottomLayout.getViewTreeObserver();
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		editProfileButton.setOnClickListener(this);
		changeAvatarButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		// A single list shared by both pre-draw listeners.
		ArrayList<Integer> predrawListenerList = new ArrayList<Integer>();
		topViewTO.addOnPreDrawListener(new ProfileWidthPreDrawListener(this,
				predrawListenerList));
		bottomViewTO.addOnPreDrawListener(new ProfileHeightPreDrawListener(
				this, predrawListenerList));
		scrollView.setOnScrollChangedListener(scrollListener);

	}

	/**
	 * 初始化用户信息
	 */
	private void loadUserInfo(String username) {
		// A cache hit needs both hasUserProfile() and an entry for this username; otherwise the
		// profile is fetched with a 10 s timeout and cache expiry 0, so xUtils never answers from
		// its HTTP cache; offline only a toast is shown.
		userProfileMap = userCache.loadUserProfiles();
		if (userCache.hasUserProfile()
				&& userProfileMap.get(username) != null) {
			userProfile = userProfileMap.get(username);
			Message message = Message.obtain();
			message.obj = userProfile;
			message.what = MSG_USER_INFO;
			handler.sendMessage(message);
		} else {

			if (AppUtils.isNetworkConnected(this)) {
				String userInfoUrlStr = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=me&member_name="
						+ username + "&store_id=" + storeId;
				HttpUtils getUserInfoHttp = new HttpUtils(10000);
				getUserInfoHttp.configCurrentHttpCacheExpiry(0);

				getUserInfoHttp.send(HttpMethod.GET, userInfoUrlStr,
						new UserProfileRequestCallback(this));
			} else {
				AppUtils.showToast(this, "请检查网络设置");
			}
		}
	}

	/**
	 * 初始化背景墙
	 */
	private void loadBgWall(String username) {
		// A stored URL that is empty or the text "null" counts as missing and triggers the server
		// query; a stored URL whose bitmap is not in the image cache triggers a download thread
		// instead.
		bgWallUrl = userCache.loadBgWall(username);
		// 本地存在,显示在界面上
		if (bgWallUrl != null && !bgWallUrl.equals("")
				&& !bgWallUrl.equals("null")) {
			bgWallBitmap = ImageCache.loadCachedBitmap(this, bgWallUrl);
			if (bgWallBitmap != null) {
				Message message = Message.obtain();
				message.obj = bgWallBitmap;
				message.what = MSG_BG_WALL;
				handler.sendMessage(message);
			} else {
				// 线程下载背景墙
				downloadBgWall(bgWallUrl);
			}

		} else {
			// 从服务器获取背景墙
			if (AppUtils.isNetworkConnected(this)) {
				HttpUtils getBgWallHttp = new HttpUtils(10000);
				getBgWallHttp.configCurrentHttpCacheExpiry(0);
				String getBgWallUrlStr = "http://203.0.113.10/mobile/index.php?act=chat&op=get_member_bgwall&username="
						+ username + "&storeid=" + storeId;
				// The callback gets the username so the result can be stored under it.
				getBgWallHttp.send(HttpMethod.GET, getBgWallUrlStr,
						new ProfileBgWallCallback(this, username));
			} else {
				AppUtils.showToast(this, "请检查网络连接");
			}

		}
	}

	/**
	 * 下载用户背景墙
	 */
	final void downloadBgWall(String bgWallUrl) {
		// Runs the download off the main thread.
		new BgWallDownloadThread(this, bgWallUrl).start();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// The shake animation is started 100 ms after resuming, through UiHandler and
		// AnimationStarter.
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.shake_x);

		new UiHandler(this).postDelayed(new AnimationStarter(
				this, animation), 100);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_profile_avatar:
			AppUtils.logDebug("--11个人头像的url:" + avatarUrl);
			// The literal string "null" is treated like an empty URL.
			if (!TextUtils.isEmpty(avatarUrl) && !"null".equals(avatarUrl)) {
				Intent intent = new Intent(this,
						ShowAvatarBigImgActivity.class);
				intent.putExtra("avatar_url", avatarUrl);

				startActivity(intent);

			} else {
				AppUtils.showToast(this, "请设置头像");
			}

			break;
		case R.id.btn_change_avatar:
			showAvatarDialog(this);

			break;

		case R.id.imageview_back:
			finish();
			break;
		case R.id.textview_lib:
			finish();
			break;
		case R.id.btn_edit_profile:// 编辑个人信息

			// Only fields holding a real value (not empty and not "null") become extras, so the
			// edit screen receives no placeholder text.
			Intent intent = new Intent(getBaseContext(),
					UserProfileSettingActivity2.class);
			intent.putExtra("username", username);
			intent.putExtra("userid", userId);
			if (!TextUtils.isEmpty(nickname) && !"null".equals(nickname)) {
				intent.putExtra("nickname_user", nickname);
			}
			if (!TextUtils.isEmpty(sex) && !"null".equals(sex)) {
				intent.putExtra("sex_user", sex);
			}

			if (!TextUtils.isEmpty(constellation)
					&& !"null".equals(constellation)) {
				intent.putExtra("constellation_user", constellation);
			}

			if (!TextUtils.isEmpty(birthday) && !"null".equals(birthday)) {
				intent.putExtra("birthday_user", birthday);
			}
			if (!TextUtils.isEmpty(residence) && !"null".equals(residence)) {
				intent.putExtra("residence_user", residence);
			}

			if (!TextUtils.isEmpty(signature) && !"null".equals(signature)) {
				intent.putExtra("signature_user", signature);
			}

			if (!TextUtils.isEmpty(avatarUrlUser)
					&& !"null".equals(avatarUrlUser)) {
				intent.putExtra("avatarurl_user", avatarUrlUser);
			}
			startActivityForResult(intent, 1000);

			break;

		// 退出登陆
		case R.id.btn_logout:

			// Passes false to logout; LogoutCallback handles the outcome.
			BenBenHelper.getInstance().logout(false, new LogoutCallback(this));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A nickname cleared on the edit screen falls back to showing the username; a null avatar
		// string restores the default drawable.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			nickname = data.getStringExtra("usernick");
			sex = data.getStringExtra("usersex");
			constellation = data.getStringExtra("userconstellation");
			birthday = data.getStringExtra("userbirthday");
			residence = data.getStringExtra("userareainfo");
			signature = data.getStringExtra("usersignature");
			if (!TextUtils.isEmpty(nickname)) {
				nicknameView.setText(nickname);
			} else {
				nicknameView.setText(username);
			}

			sexView.setText(sex);
			birthdayView.setText(birthday);
			residenceView.setText(residence);
			constellationView.setText(constellation);
			signatureView.setText(signature);
			avatarPath = data.getStringExtra("useravatar");
			if (avatarPath == null) {
				avatarView.setImageResource(R.drawable.em_default_avatar);
			} else {

				Bitmap avatar = ImageCache
						.bytesToBitmap(ImageCache.base64ToBytes(avatarPath));
				avatarView.setImageBitmap(avatar);
			}
		}
		// A separate switch from the edit result: code 0 is the camera picture, 1 a gallery pick,
		// and 1000 falls to default.
		if (resultCode == RESULT_OK) { // 清除选择图片缓存
			switch (requestCode) {
			case 0:
				// A recycled bitmap is dropped so it is not reused.
				if (croppedBitmap != null && croppedBitmap.isRecycled()) {
					croppedBitmap = null;
				}
				if (cameraFile != null) {
					// 照片保存到应用目录
					File file = new File(getFilesDir(), String.valueOf(new Date().getTime()) + ".jpg");
					// 存储裁剪旋转的图片
					try {
						// Compresses at quality 90 into a file named by the current millisecond
						// time, e.g. 1234567890123.jpg, under getFilesDir().
						croppedBitmap = ImageCache.compressToFile(this,
								cameraFile.getPath(), file.getPath(), 90);
						progressDialog = DialogUtils.showProgressDialog(this, "正在提交数据");
						// 上传
						uploadBgWall(userId, croppedBitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			case 1: // 照片缩放并旋转
				// The gallery Uri is resolved to a file path by getPathFromUri before compression.
				Uri pickPhotoUri = data.getData();
				try {
					if (croppedBitmap != null && croppedBitmap.isRecycled()) {
						croppedBitmap = null;
					}
					// 照片保存到应用目录
					File file = new File(getFilesDir(), String.valueOf(new Date().getTime()) + ".jpg");
					// 存储裁剪旋转的图片
					croppedBitmap = ImageCache.compressToFile(this,
							ImageCache.getPathFromUri(this, pickPhotoUri),
							file.getPath(), 90);
					progressDialog = DialogUtils.showProgressDialog(this, "正在提交数据");
					// 上传
					uploadBgWall(userId, croppedBitmap);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					AppUtils.showToast(this, "图片读取失败");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 缓存背景墙图片并记录其地址
	 */
	void saveBgWall(String userid, String bgWallData) {

		// For user id 42 the file name is "bg_42.jpg"; the derived URL is both the image cache key
		// and the value saved for the current username.
		bgWallBytes = ImageCache.base64ToBytes(bgWallData);
		bgWallFileName = "bg_" + userid + ".jpg";
		bgWallUrl =  "http://203.0.113.10/data/upload/mobile/useravatar/" + bgWallFileName;
		ImageCache.saveImage(this, bgWallBytes, bgWallUrl);
		userCache.saveBgWall(bgWallUrl, username);

	}

	/**
	 * 上传背景墙到服务器
	 */
	private void uploadBgWall(String userId, Bitmap croppedBitmap) {

		// The bitmap travels as base64 in the "userbgwall" body field. The callback gets the same
		// bitmap and user id. Offline, the progress dialog set by the caller is dismissed, so it
		// must be assigned before this runs.
		if (AppUtils.isNetworkConnected(this)) {
			bgWallBase64 = ImageCache.bitmapToBase64(croppedBitmap);
			HttpUtils bgWallUploadHttp = new HttpUtils(10000);
			bgWallUploadHttp.configCurrentHttpCacheExpiry(0);
			RequestParams bgWallUploadRequestParams = new RequestParams();
			bgWallUploadRequestParams.addBodyParameter("userid", userId);
			bgWallUploadRequestParams.addBodyParameter("userbgwall",
					bgWallBase64);

			bgWallUploadHttp.send(
					HttpMethod.POST,
					"http://203.0.113.10/mobile/index.php?act=chat&op=set_member_bgwall",
					bgWallUploadRequestParams, new BackgroundUploadCallback(
							this, croppedBitmap, userId));
		} else {
			AppUtils.showToast(this, "请检查网络设置!");
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * 获取用户头像，显示在界面上
	 * 
	 * @param avatarFileName
	 */
	final void loadAvatar(String avatarFileName) {
		// Empty or "null" names show the default avatar at once; otherwise a cached bitmap goes to
		// the handler as MSG_AVATAR and a cache miss starts AvatarLoadThread.
		if (!TextUtils.isEmpty(avatarFileName)
				&& !"null".equals(avatarFileName)) {
			avatarUrl =  "http://203.0.113.10/data/upload/mobile/useravatar/"
					+ avatarFileName;
			avatarBitmap = ImageCache.loadCachedBitmap(this, avatarUrl);
			if (avatarBitmap != null) {
				Message message = Message.obtain();
				message.obj = avatarBitmap;
				message.what = MSG_AVATAR;
				handler.sendMessage(message);
			} else {
				// 另起线程下载
				new AvatarLoadThread(this).start();

			}

		} else {
			avatarView.setImageResource(R.drawable.em_default_avatar);
		}
	}

	/**
	 * 显示选择提示
	 */
	public void showAvatarDialog(Context context) {
		// A bottom-aligned dialog with its own enter and exit animation, whose three options each
		// get their own listener.
		avatarDialog = new AlertDialog.Builder(context, R.style.dialog_bottom_full).create();
		Window window = avatarDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_bottom_anim);
		View view = View.inflate(context, R.layout.item_choose_pic, null);
		TextView takePhotoText = (TextView) view.findViewById(R.id.take_photo_text);
		TextView pickPhotoText = (TextView) view.findViewById(R.id.pick_photo_text);
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		takePhotoText.setOnClickListener(new TakePhotoClickListener(this));
		pickPhotoText.setOnClickListener(new PickPhotoClickListener(this));
		cancelButton.setOnClickListener(new DialogCancelClickListener(this));
		avatarDialog.show();
		// Called after show() because AlertDialog fills its window with its own content when first
		// shown, which would replace an earlier view.
		avatarDialog.setContentView(view);
		/**
		 * 获取窗口宽度
		 */
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = avatarDialog.getWindow().getAttributes();
		// 98% of the display width, truncated: a 1080 px display gives 1058.
		layoutParams.width = (int) (defaultDisplay.getWidth() * 0.98);
		avatarDialog.getWindow().setAttributes(layoutParams);
	}

	

	/**
	 * 相册目录的绝对路径
	 */
	public String getDcimPath() {

		// Absolute path of the shared public DCIM directory on external storage.
		return Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM).getAbsolutePath();
	}

}
