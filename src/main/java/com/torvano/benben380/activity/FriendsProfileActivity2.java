/*
 * Shows one friend's profile, named by the "username" intent extra. Their details are loaded from
 * the server with a spinner dialog, and a header animation starts after each resume.
 * setupListeners wires the buttons, two pre-draw listeners and a scroll listener before the
 * request is sent. Editing a remark goes to RemarkActivity and back through request code 99; the
 * result is saved to the local user table, shown again and broadcast to other parts of the app.
 * updateRemarkText decides how nickname, remark and username are shown together.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.CircleImageView;
import com.torvano.benben380.view.NotifyingScrollView;
import com.torvano.benben380.view.ScrollListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 二级页面
 * @ClassName: FriendsProfileActivity2
 */

@ContentView(R.layout.fragment_profile_test)
@SuppressLint("NewApi")
public class FriendsProfileActivity2 extends Activity implements View.OnClickListener {

	@ViewInject(R.id.pro_avatar)
	CircleImageView avatarView;

	@ViewInject(R.id.pro_nickname)
	TextView nicknameText;

	@ViewInject(R.id.pro_username)
	private TextView usernameText;

	@ViewInject(R.id.pro_remark)
	private TextView remarkText;

	@ViewInject(R.id.pro_remarks)
	private TextView remarksText;

	@ViewInject(R.id.pro_gender)
	TextView regionText;

	@ViewInject(R.id.pro_sign)
	TextView signText;

	@ViewInject(R.id.pro_phone)
	TextView phoneText;

	@ViewInject(R.id.pro_address_name)
	TextView addressText;

	@ViewInject(R.id.pro_field)
	TextView fieldText;

	@ViewInject(R.id.pro_remark_layout)
	RelativeLayout remarkLayout;

	int scrollOffset;

	int lastOffset;

	@ViewInject(R.id.pro_info_panel)
	LinearLayout infoPanel;

	@ViewInject(R.id.pro_bottom_panel)
	LinearLayout bottomPanel;

	@ViewInject(R.id.pro_back_layout)
	private LinearLayout backLayout;

	@ViewInject(R.id.title_close_layout)
	private LinearLayout closeLayout;

	@ViewInject(R.id.pro_scrollView)
	private NotifyingScrollView scrollView;

	@ViewInject(R.id.pro_top_layout)
	LinearLayout headerLayout;

	@ViewInject(R.id.profile_remark)
	private Button remarkButton;

	@ViewInject(R.id.profile_chat)
	private Button chatButton;

	private BenBenDbManager userDao;

	private String loginUser;
	private int storeId;
	String avatarUrl;

	FriendsProfileActivity2 activity;

	private String userName;
	String nickname;
	String remarks;

	boolean hasRemarks = false;

	ProgressDialog loadingDialog;

	boolean isLoaded = false;

	Bitmap loadedBitmap = null;
	/**
	 * 设置好友昵称或备注
	 */
	final void updateRemarkText() {

		if (!TextUtils.isEmpty(nickname) && !("null").equals(nickname)) {
			// 昵称存在
			if (!TextUtils.isEmpty(remarks) && !("null").equals(remarks)) {
				// 备注存在的情况
				remarksText.setVisibility(View.VISIBLE);
				remarksText.setText(remarks);

				remarkText.setText("(" + nickname + ")");
				remarkText.setTextColor(getResources().getColor(R.color.dusty_green));
			} else {
				remarksText.setVisibility(View.GONE);
				remarkText.setText(nickname);
				remarkText.setTextColor(getResources().getColor(R.color.dark_green));
			}
		} else {
			// 昵称为空的情况
			if (!TextUtils.isEmpty(remarks) && !("null").equals(remarks)) {
				// 备注存在
				remarksText.setVisibility(View.VISIBLE);
				remarksText.setText(remarks);

				remarkText.setText("(" + userName + ")");
				remarkText.setTextColor(getResources().getColor(R.color.dusty_green));
			} else {
				// 昵称与备注都不存在的情况
				remarksText.setVisibility(View.GONE);
				remarkText.setText(userName);
				remarkText.setTextColor(getResources().getColor(R.color.dark_green));
			}
		}
	}

	/**
	 * 消息处理器 
	 */

	private final int msgTypeFail = 3;
	private final int msgTypeOk = 1;
	private final int msgTypeBg = 4;

	/**
	 * Taken from the "is_show_button" extra, defaulting to false. It decides whether the chat and
	 * remark buttons are shown and get click listeners.
	 */
	private boolean showButtons;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before any content view is set, which here happens later during
		// ViewUtils.inject through @ContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		BenBenApplication.getInstance().addActivity(this);
		// Sets the content view and fills the injected fields, so it must come before usernameText
		// is used below.
		ViewUtils.inject(this);
		activity = this;
		
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("正在加载数据,请稍候");

		loginUser = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().storeId;
		
		userDao = BenBenDbManager.getInstance();

		Intent intent = getIntent();
		userName = intent.getStringExtra("username");
		showButtons = intent.getBooleanExtra("is_show_button", false);
		usernameText.setText(userName);

		// Listeners are attached before the request starts, so the views are wired before the
		// profile reply is handled.
		setupListeners();
		loadProfile();
	}

	/**
	 * Created along with the object and attached to the scroll view in setupListeners.
	 */
	private ScrollListener scrollListener = new ProfileScrollListener(this);

	Handler handler = new ProfileHandler(this);

	/**
	 * Uses a 10-second timeout and a cache expiry of 0, so each call goes to the server. When
	 * offline it only shows a toast and never opens the dialog.
	 */
	private void loadProfile() {
		if(AppUtils.isNetworkConnected(activity)){
			loadingDialog.show();
			HttpUtils httpClient = new HttpUtils(10 * 1000);
			httpClient.configCurrentHttpCacheExpiry(0);
			String getUrl = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=member&member_name=" + loginUser + "&store_id="
					+ storeId + "&member_name_by=" + userName;

			ProfileLoadCallback profileLoadCallback = new ProfileLoadCallback(this);
			httpClient.send(HttpMethod.GET, getUrl, profileLoadCallback);
		} else {
			AppUtils.showToast(this, "请检查网络连接!");
		}
	}

	private void setupListeners() {
		// The overlay is hidden whether or not the bottom buttons are shown.
		View blockingOverlay = findViewById(R.id.overlay_block);
		if (showButtons) {
			bottomPanel.setVisibility(View.VISIBLE);
			
			chatButton.setOnClickListener(this);
			remarkButton.setOnClickListener(this);
		} else {
			bottomPanel.setVisibility(View.GONE);
		}
		blockingOverlay.setVisibility(View.GONE);
		ViewTreeObserver vto = infoPanel.getViewTreeObserver();
		ViewTreeObserver vto2 = bottomPanel.getViewTreeObserver();

		backLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);

		// Both pre-draw listeners get this same list instance, which is the only state the two
		// share.
		final ArrayList<Boolean> doneList = new ArrayList<Boolean>();

		vto.addOnPreDrawListener(new HeaderHeightListener(this, doneList));

		vto2.addOnPreDrawListener(new ListHeightListener(this, doneList));
		scrollView.setOnScrollChangedListener(scrollListener);
	}

	/**
	 * Fetches the avatar image on BgImageLoadThread instead of the UI thread.
	 */
	final void downloadAvatar(String urlString){
		BgImageLoadThread bgThread = new BgImageLoadThread(this, urlString);
		bgThread.start();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Back and close both just end the screen.
		case R.id.pro_back_layout:
		case R.id.title_close_layout:
			finish();
			break;
		case R.id.profile_remark:
			// Sends the current nickname and remarks so RemarkActivity can prefill them. The reply
			// comes back to onActivityResult under code 99.
			startActivityForResult(new Intent(this, RemarkActivity.class)
				.putExtra("membernameby", userName)
				.putExtra("friend_nickname", nickname)
				.putExtra("friend_remarks", remarks), 99);
			break;
		case R.id.pro_avatar:
			// Opens the single-image pager only when there is a real avatar URL, where the literal
			// "null" counts as none.
			if(!TextUtils.isEmpty(avatarUrl) && !("null").equals(avatarUrl)){
				AppUtils.startImagePager(this, 1, new String[]{avatarUrl});
			}
			break;
		case R.id.profile_chat:
			// The chat id is built from the username and store id by AppUtils.appendNumber. The
			// profile screen then closes.
			startActivity(new Intent(this, ChatActivity.class)
				.putExtra("userId", AppUtils.appendNumber(userName, storeId)));
				finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_profile_header);
		// Starts the header animation 100 ms after every resume, including a return from
		// RemarkActivity.
		new BaseProfileHandler(this).postDelayed(new StartAnimationRunnable(this, animation), 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result under code 99 is handled, and then the "remarks" extra is read
		// from data. The user row is saved again with the current avatar and nickname and the new
		// remarks. The screen is refreshed and "FRIEND_REMARKS_SETTED" is broadcast.
		if(99 == requestCode && resultCode == RESULT_OK){
			remarks = data.getStringExtra("remarks");
			EaseUser userBefore = new EaseUser(userName);
			userBefore.setAvatar(avatarUrl);
			userBefore.setNick(nickname);
			userBefore.setRemarks(remarks);
			userDao.saveUser(userBefore);
			updateRemarkText();
			sendBroadcast(new Intent("FRIEND_REMARKS_SETTED"));
		}
	}
	
}
