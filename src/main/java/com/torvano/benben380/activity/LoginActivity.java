/*
 * Login screen that posts signed credentials to a server and, on success, logs the same user into
 * the Easemob chat service; it also offers SMS verification, password recovery and an invite
 * check. onClick stores the trimmed username and password in fields, signs them with a timestamp
 * token, creates a progress dialog and posts the request with a LoginRequestCallback.
 * handleLoginResponse reads those same fields and dismisses that dialog, so a login must start in
 * onClick. storeId is read once in onCreate and feeds the login parameters, the chat account name
 * and the invite URL.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.easemob.chat.EMChatManager;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.dialog.ProgressDialogHelper;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.sms.SmsSender;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.view.MCVideoView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 登录界面
 */

@SuppressLint("SetJavaScriptEnabled")
@ContentView(R.layout.activity_login_layout)
public class LoginActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.main_video)
	private MCVideoView videoView;

	@ViewInject(R.id.btn_login_username)
	private EditText usernameInput;

	@ViewInject(R.id.login_password)
	EditText passwordInput;

	@ViewInject(R.id.btn_login_submit)
	private Button loginButton;

	@ViewInject(R.id.login_getsms)
	private TextView smsText;

	@ViewInject(R.id.text_show_invite)
	private TextView inviteText;

	@ViewInject(R.id.tv_forget_pwd)
	private TextView forgetText;

	private boolean videoPaused = false;
	
	ProgressDialog progressDialog;
	JSONObject response = null;

	String username;
	private String password;
	
	int storeId;
	
	/**
	 * Expects JSON with a "result" key. "ok" starts the chat login; any other value shows
	 * datas.errorText. Malformed JSON or a missing key lands in the catch block, which shows a
	 * generic failure toast.
	 */
	public void handleLoginResponse(final String responseString) {
		try {
			response = new JSONObject(responseString);			
			if (response.getString("result").equals("ok")) {
				int store_id=storeId;				
				// The chat account name carries the store id except for store 39: username "alice"
				// gives "alice" for store 39 and "alice12" for store 12.
				final String storeFlag = store_id == 39 ? username : username + store_id;
				// 调用sdk登陆方法登陆聊天服务器
				EMChatManager.getInstance().login(storeFlag, password,
						new LoginChatCallback(this));
			} else {
				// No null check is made here, since onClick creates the dialog before sending; the
				// catch branch checks for null as well.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}				
				final String errorMsg = response.getJSONObject("datas")
						.getString("errorText");
				AppUtils.logDebug(errorMsg);
				AppUtils.showToast(LoginActivity.this, errorMsg);
			}
		} catch (final Exception e) {
			e.printStackTrace();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			AppUtils.showToast(LoginActivity.this, "登录失败,请稍后重试");
		}
	}
	
	/**
	 * Issues a GET with a 10-second timeout and cache expiry; the empty UserProfileBean, the
	 * username and the database manager are handed to LoginCallback along with this activity.
	 * Without a network connection, only a toast is shown.
	 */
	protected  void fetchUserProfile(final String username,final int storeId){
		final UserProfileBean userProfile = new UserProfileBean();
		if (AppUtils.isNetworkConnected(this)) {
			final HttpUtils httpClient = new HttpUtils(10000);			
			httpClient.configCurrentHttpCacheExpiry(10000);
			final BenBenDbManager dbManager = BenBenDbManager.getInstance();
			
			final String url = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=me&member_name="
					+ username + "&store_id=" + storeId;
			httpClient.send(HttpMethod.GET,
					url, new LoginCallback(this, userProfile,
							username, dbManager));
		}else{
			AppUtils.showToast(this, "请检查网络连接");
		}
	}
	
	final void loadAvatar(final String memImgName){
		// Skips both an empty name and the literal text "null", so no request is made for a
		// missing avatar.
		if(!TextUtils.isEmpty(memImgName)&&!"null".equals(memImgName)){
			String url = "http://203.0.113.10/data/upload/mobile/useravatar/" + memImgName;			
			// The download runs on its own thread so the UI thread is not blocked by the network
			// request.
			final AvatarDownloadThread avatarThread = new AvatarDownloadThread(this,url);
			avatarThread.start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		BenBenApplication.getInstance().addActivity(this);

		storeId = BenBenApplication.getInstance().storeId;

		// 使用xutils的view注解实现方式
		ViewUtils.inject(this);

		// 为用户名输入框添加文本侦听器
		usernameInput.addTextChangedListener(new ClearOnTextChangeWatcher(this));

		// Prefills the username from BenBenHelper when it holds one.
		if (BenBenHelper.getInstance().getUsername() != null) {
			usernameInput.setText(BenBenHelper.getInstance().getUsername());
		}

		loginButton.setOnClickListener(this);
		inviteText.setOnClickListener(this);
		smsText.setOnClickListener(this);
		forgetText.setOnClickListener(this);

		// The background video is set up only when the layout provides the view.
		if (videoView != null) {
			videoView.setVideoUri(
					this,
					Uri.parse("android.resource://" + getPackageName() + "/"
							+ R.raw.main_video));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_submit:
			// 登录
			username = usernameInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();

			// Both values are already trimmed, so input made only of spaces also counts as empty.
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				AppUtils.showToast(this, "用户名或者密码不能为空");
				break;
			}

			if (AppUtils.isNetworkConnected(LoginActivity.this)) {
				final HttpUtils httpClient = new HttpUtils(10000);				
				final RequestParams requestParams = new RequestParams();
				final List<NameValuePair> paramList = new ArrayList<NameValuePair>();
				paramList.add(new BasicNameValuePair("username", username));
				paramList.add(new BasicNameValuePair("password", password));
				paramList.add(new BasicNameValuePair("client", "android"));
				paramList.add(new BasicNameValuePair("storeid", String
						.valueOf(storeId)));
				// The same token is sent as the "encrypt" parameter and used to sign, so both must
				// come from this single call.
				String encryptionMethod = AppUtils.generateTimestampToken();
				paramList.add(new BasicNameValuePair("encrypt",
						encryptionMethod));
				
				// This map repeats exactly the four body fields, so the signature covers username,
				// password, client and storeid but not encrypt or sign.
				final Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("username", username);
				paramMap.put("password", password);
				paramMap.put("client", "android");
				paramMap.put("storeid", String.valueOf(storeId));
				final String signature = AppUtils.signParams(paramMap, encryptionMethod);
				paramList.add(new BasicNameValuePair("sign", signature));
				requestParams.addBodyParameter(paramList);
				// The dialog is created before the request is sent so the response handler can
				// dismiss it.
				progressDialog = ProgressDialogHelper.createProgressDialog(
						LoginActivity.this, "正在登录,请稍候");
				// 发送请求
				httpClient.send(HttpMethod.POST,
						"http://203.0.113.10/mobile/index.php?act=login&op=index", requestParams,
						new LoginRequestCallback(this));
			} else {
				AppUtils.showToast(LoginActivity.this,
						getResources().getString(R.string.Network_error));
			}
			break;
		case R.id.login_getsms:
			final SmsSender sender = new SmsSender();
			// The event handler receives this activity, so results from the SMS dialog can reach
			// submitSmsUserInfo.
			sender.setEventHandler(new SmsEventHandler(this));
			sender.show(this);
			break;
		case R.id.tv_forget_pwd:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		case R.id.text_show_invite:
			if (AppUtils.isNetworkConnected(this)) {
				final HttpUtils httpClient = new HttpUtils(10000);
				final String url = "http://203.0.113.10/mobile/index.php?act=login&op=is_invit&storeid=" + storeId;
				httpClient.send(HttpMethod.GET,
						url,
						new InviterSettingCallback(this));
			} else {
				AppUtils.showToast(this, "请检查网络!");
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the background video each time the screen returns to the foreground, unless
		// videoPaused is set.
		if (!videoPaused && videoView != null) {
			videoView.start();

		}
	}
	
	void submitSmsUserInfo(String country,
			String phone) {
		// 随机生成一个uid
		Random rnd = new Random();
		// Math.abs leaves Integer.MIN_VALUE negative, so the id can be "-2147483648"; every other
		// value gives a non-negative string.
		String id = String.valueOf(Math.abs(rnd.nextInt()));
		String uid = id;
		String nickName = "SmsSDK_User_" + id;
		
		SMSSDK.submitUserInfo(uid, nickName, null, country, phone);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown;
		// Back exits the whole app through the application object, then finishes this screen, and
		// returns true so the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onKeyDown = true;
			BenBenApplication.getInstance().exitApp();
			finish();

		} else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops video playback as the activity is destroyed, when the view exists.
		if(videoView!=null){
			videoView.stopPlayback();
		}
	}
}
