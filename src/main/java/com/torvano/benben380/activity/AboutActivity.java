/*
 * Shows the about screen: a title bar with a back control, a text taken from the user session, the
 * installed version name and a row that checks for updates. Tapping that row logs the version
 * code. When the network is up, it then shows a loading dialog and sends an uncached GET request
 * whose reply goes to AboutRequestCallback, built with this activity. showUpdateDialog offers a
 * cancel button and an update button tied to an UpdateChecker and the given download URL.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.UpdateChecker;
import com.torvano.benben380.UpdateDialogListener;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

@SuppressLint("HandlerLeak")
public class AboutActivity extends BaseActivity implements OnClickListener{
	
	@ViewInject(R.id.layout_update) private LinearLayout updateLayout;
	@ViewInject(R.id.tv_version) private TextView versionText;
	@ViewInject(R.id.tv_version_name) private TextView versionNameText;
	//获得手机中app的版本号
	@ViewInject(R.id.string_text)int versionCode;
	LoadingDialog loadingDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_lay_1);
		ViewUtils.inject(this);
		// Assigned after ViewUtils.inject, so this value replaces whatever the injection left in
		// the field; it is only read by the debug log on an update tap.
		versionCode = AppUtils.getVersionCode(AboutActivity.this);
		initSystemBar();
		// Built once and reused for every check, so repeated taps show the same dialog instance.
		loadingDialog = new LoadingDialog(AboutActivity.this, R.style.loading_dialog,"正在检查更新,请稍候");
	}
	
	private void initSystemBar(){
		LinearLayout mBarLayout = (LinearLayout) findViewById(R.id.system_bar_left_layout_back);
		mBarLayout.setVisibility(View.VISIBLE);
		mBarLayout.setClickable(true);
		mBarLayout.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.system_bar_middle_text);
		titleText.setText("关于");
		
		String url = UserSession.getInstance().getAboutText();
		String versionTextStr = "";
		// The session text is used whenever it is non-empty; null or "" falls back to the
		// app_connect string resource.
		if(!TextUtils.isEmpty(url)){
			versionTextStr = UserSession.getInstance().getAboutText();
		}else{
			versionTextStr = getResources().getString(R.string.app_connect);
		}
		versionText.setText(versionTextStr);
		versionNameText.setText(AppUtils.getAppVersionName(this));
		updateLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.system_bar_left_layout_back:
			finish();
			break;
		case R.id.layout_update:
			AppUtils.logDebug("--11==AboutActivity==current_versioinCode:"+ versionCode);
			checkUpdate();
			break;
		}
	}
	
	private void checkUpdate() {
		String updateUrl = "http://203.0.113.10/mobile/index.php?act=api_upgrade&op=isnew_versions&client=android"
							+ "&storeid="+ BenBenApplication.getInstance().storeId;
		if(AppUtils.isNetworkConnected(AboutActivity.this)){
			loadingDialog.show();
			// 10*1000 gives a 10,000 ms timeout, and a cache expiry of 0 makes each tap go to the
			// server instead of reusing an earlier reply.
			HttpUtils httpUtils = new HttpUtils(10*1000);
			httpUtils.configCurrentHttpCacheExpiry(0);
			//发送请求:选择是否有版本更新
			httpUtils.send(HttpMethod.GET,updateUrl, new AboutRequestCallback(this));
		}else{
			AppUtils.showToast(this, "请检查网络连接");
		}
	}
	Handler handler = new AboutUpdateHandler(this);
		
	/**
	 * newVersion is shown as the dialog body as given; the cancel button has no listener, so it
	 * only closes the dialog.
	 */
	protected void showUpdateDialog(String newVersion,final String distributionUrl) {
		AlertDialog.Builder versionUpdateDialog = new AlertDialog.Builder(this);
		versionUpdateDialog.setTitle("版本更新");
		versionUpdateDialog.setMessage(newVersion);
		versionUpdateDialog.setNegativeButton("取消", null);
		versionUpdateDialog.setPositiveButton("更新", new UpdateDialogListener(new UpdateChecker(this), distributionUrl));
		versionUpdateDialog.show();
	}

}
