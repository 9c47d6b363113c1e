/*
 * Shows the signed-in member's own avatar, nickname and background wallpaper together with their
 * referrer, on a screen titled 我的推荐人. onCreate reads the member name and store id, then starts
 * three independent loads: profile, wallpaper and referrer. Profile and wallpaper prefer local
 * data (the BenBenDbManager profile map, the stored wallpaper URL and ImageCache bitmaps) and post
 * what they find to handler under the MSG_* codes. When that data is not there, they fall back to
 * HTTP callbacks or download threads. The referrer is always requested over HTTP; the title bar
 * closes the screen and the referrer avatar opens an image pager.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.CircleImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_referrer)
public class ReferrerActivity extends BaseActivity implements
	View.OnClickListener {

    @ViewInject(R.id.iv_background)
    ImageView backgroundView;

    @ViewInject(R.id.iv_avatar)
    CircleImageView avatarView;

    @ViewInject(R.id.tv_nickname)
    TextView nicknameView;

    @ViewInject(R.id.ll_referrer)
    LinearLayout referrerLayout;

    @ViewInject(R.id.civ_referrer_avatar)
    CircleImageView referrerAvatarView;

    @ViewInject(R.id.tv_referrer_nickname)
    TextView referrerNameView;

    @ViewInject(R.id.iv_wallpaper)
    ImageView wallpaperView;

    @ViewInject(R.id.tv_label)
    TextView wallpaperLabelView;

    @ViewInject(R.id.ll_label)
    LinearLayout wallpaperLayout;

    /**
     * Store id copied from the application in onCreate and appended to every request URL as
     * storeid or store_id.
     */
    private int storeId;

    /**
     * Codes posted to handler: 11 carries a cached UserProfileBean, 12 an avatar Bitmap and 13 a
     * wallpaper Bitmap, each in msg.obj.
     */
    private final int MSG_CACHED_PROFILE = 11;
    private final int MSG_AVATAR_LOADED = 12;
    private final int MSG_WALL_LOADED = 13;

    BenBenDbManager userCache;
    // 封装的用户资料，从本地缓存中获取
    UserProfileBean profileBean;

    String memberName;
    String memberId;
    String referrerAvatarUrl;
    ProgressDialog progressDialog;
    Activity context;

    Handler handler = new ReferrerHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	context = this;
	// 获取memberName
	memberName = UserSession.getInstance().getCurrentUserName();
	// storeId and userCache must be set before the loads below, which read them.
	storeId = BenBenApplication.getInstance().storeId;
	userCache = BenBenDbManager.getInstance();
	progressDialog = new ProgressDialog(context);
	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	progressDialog.setMessage("正在加载数据,请稍候");
	// 初始化View界面
	initViews();
	// 加载用户昵称和头像
	loadProfile(memberName);
	// 加载背景图片
	loadWallpaper(memberName);
	// 加载推荐人信息
	loadReferrer();
	// 绑定事件
	bindListeners();
    }

    private void loadReferrer() {
	// 判断网络状态
	if (AppUtils.isNetworkConnected(context)) {
	    progressDialog.show();
	    HttpUtils httpUtils = new HttpUtils(10000);
	    // An expiry of 0 keeps xUtils from serving a cached GET response, so the referrer is
	    // fetched fresh each time the screen opens.
	    httpUtils.configCurrentHttpCacheExpiry(0);
	    String url = "http://203.0.113.10/mobile/index.php?act=api_generalize&op=superior_info&membername="
		    + memberName + "&storeid=" + storeId;
	    httpUtils.send(HttpMethod.GET, url, new ReferrerRequestCallback(
		    this));
	} else {
	    AppUtils.showToast(context, "请检查网络连接");
	}
    }

    private void initViews() {
	// The shared title bar doubles as the back button: it is made clickable and routed to onClick,
	// whose general_bar case finishes the activity.
	LinearLayout layout = (LinearLayout) findViewById(R.id.general_bar);
	layout.setVisibility(View.VISIBLE);
	layout.setClickable(true);
	layout.setOnClickListener(this);
	TextView titleView = (TextView) findViewById(R.id.title);
	titleView.setText("我的推荐人");
    }

    /**
     * 加载用户资料 初始化头像和昵称
     */
    private void loadProfile(String memberName) {
	// A cache hit needs both a stored profile map and an entry keyed by this member name;
	// otherwise the profile is fetched over HTTP.
	if (userCache.hasUserProfile()
		&& userCache.loadUserProfiles().get(memberName) != null) {
	    profileBean = (UserProfileBean) userCache.loadUserProfiles().get(memberName);
	    AppUtils.logDebug("--111-PersonFragment--initNicknameAndAvatar--从DB读取---");
	    Message msg = Message.obtain();
	    msg.obj = profileBean;
	    msg.what = MSG_CACHED_PROFILE;
	    handler.sendMessage(msg);
	} else {
	    // 从服务器获取json数据填充头像和昵称
	    AppUtils.logDebug("--111-PersonFragment--initNicknameAndAvatar--从Http获取---");
	    String profileUrl = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro"
		    + "&tag=me" + "&member_name=" + memberName + "&store_id=" + storeId;
	    // 判断网络状态
	    if (AppUtils.isNetworkConnected(context)) {
		HttpUtils httpUtils = new HttpUtils(
			10000);
		// Unlike the referrer and wallpaper lookups, the profile GET keeps a 10000 ms cache
		// expiry, so a repeat visit within that window may reuse the response.
		httpUtils.configCurrentHttpCacheExpiry(10000);
		httpUtils.send(HttpMethod.GET, profileUrl,
			new ProfileInfoCallback(this));
	    } else {
		AppUtils.showToast(context, "当前网络不可用,请检查网络!");
	    }
	}
    }

    /**
     * 加载头像
     */
    final void loadAvatar(String avatarName) {
	// Null or empty names fall back to the bundled default avatar with no lookup.
	if (avatarName == null || avatarName.equals("")) {
	    avatarView.setImageResource(R.drawable.default_avatar);
	    return;
	}

	// The stored value is only a file name, so the full URL is built under the useravatar upload
	// path. A cached bitmap is posted as MSG_AVATAR_LOADED; otherwise AvatarDownloadThread2
	// fetches it on its own thread.
	String avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatarName;
	Bitmap bitmap = ImageCache.loadCachedBitmap(context, avatarUrl);
	if (bitmap != null) {
	    Message msg = Message.obtain();
	    msg.obj = bitmap;
	    msg.what = MSG_AVATAR_LOADED;
	    handler.sendMessage(msg);
	} else {
	    new AvatarDownloadThread2(this, avatarUrl).start();
	}
    }

    private void bindListeners() {
	referrerAvatarView.setOnClickListener(this);
    }

    // 当前壁纸
    Bitmap wallBitmap = null;
    String wallpaperUrl;

    /**
     * 加载背景图片
     */
    private void loadWallpaper(String memberName) {
	// The wallpaper URL comes from the local store; null, empty and the literal text "null" all
	// count as no wallpaper recorded.
	wallpaperUrl = userCache.loadBgWall(memberName);
	if (wallpaperUrl != null && !wallpaperUrl.equals("")
		&& !wallpaperUrl.equals("null")) {
	    wallBitmap = ImageCache.loadCachedBitmap(context, wallpaperUrl);
	    // A stored URL without a cached bitmap is downloaded by a background thread instead of
	    // asking the server for the URL again.
	    if (wallBitmap != null) {
		Message msg = Message.obtain();
		msg.obj = wallBitmap;
		msg.what = MSG_WALL_LOADED;
		handler.sendMessage(msg);
	    } else {
		downloadWallpaper(wallpaperUrl);
	    }
	} else {
	    // 判断网络状态
	    if (AppUtils.isNetworkConnected(context)) {
		HttpUtils httpUtils = new HttpUtils(
			10000);
		// With no stored URL the server is asked for the member's wallpaper URL; as with the
		// referrer, expiry 0 bypasses the HTTP cache.
		httpUtils.configCurrentHttpCacheExpiry(0);
		String url = "http://203.0.113.10/mobile/index.php?act=chat&op=get_member_bgwall"
			+ "&username=" + memberName + "&storeid=" + storeId;
		httpUtils.send(HttpMethod.GET, url,
			new BackgroundWallCallback(this, memberName));
	    } else {
		AppUtils.showToast(context, "请检查网络连接");
	    }
	}
    }

    /**
     * 启动子线程下载壁纸
     * 
     * @param wallpaperUrl
     */
    final void downloadWallpaper(String wallpaperUrl) {
	new BackgroundWallDownloadThread(this, wallpaperUrl).start();
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.civ_referrer_avatar: {
	    // Taps do nothing while referrerAvatarUrl is empty, null or the literal "null". A usable
	    // URL is handed to the image pager as a one-element array.
	    if (!TextUtils.isEmpty(referrerAvatarUrl)
		    && !"null".equals(referrerAvatarUrl)) {
		AppUtils.logDebug("--11推荐人头像url:" + referrerAvatarUrl);
		String[] urls = { referrerAvatarUrl };
		AppUtils.startImagePager(context, 1, urls);
	    }
	}
	    break;

	case R.id.general_bar: {
	    finish();
	}
	    break;
	}
    }

}
