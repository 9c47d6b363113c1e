/*
 * Common base for the app's screens: onCreate removes the title bar, runs xUtils view injection,
 * reads a device id and, on API 19 and above, makes the status bar translucent and tints it.
 * Subclasses get their @ContentView layout and @ViewInject fields filled during super.onCreate, so
 * they can use those views as soon as it returns. Two static helpers send uncached GET and POST
 * requests.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.easemob.easeui.ui.EaseBaseActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.torvano.benben380.R;
import com.torvano.benben380.utils.MiuiChecker;
import com.torvano.benben380.utils.UserInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.Serializable;

/**
 * 功能描述：基类
 */
@SuppressLint("InlinedApi")
public class BaseActivity extends EaseBaseActivity implements Serializable {
	public Activity activity;
	public String deviceId;
	private SystemBarTintManager tintManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before a layout is set, which the injection below
		// may do.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		// 初始化xUtils相关依赖
		ViewUtils.inject(activity);
		deviceId = UserInfo.getUserId(activity);

		initSystemBar();
	}

	/**
	 * 设置沉浸式状态栏 需SDK 19 及以上才有
	 * 
	 */
	@SuppressLint("ResourceAsColor")
	private void initSystemBar() {
		// Below API 19 no tint manager is created, so tintManager stays null.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// 创建状态栏的管理实例
			tintManager = new SystemBarTintManager(this);
			// 激活状态栏设置
			tintManager.setStatusBarTintEnabled(true);
			// 激活导航栏设置
			tintManager.setNavigationBarTintEnabled(true);
			// 非MIUI系统时设置状态栏颜色
			if (!MiuiChecker.isMiui()) {
				// On MIUI the tint is enabled, but no colour resource is applied.
				tintManager.setStatusBarTintResource(R.color.top_background_color);
			}
		}
	}

	/**
	 * 隐藏状态栏
	 */
	public void hideStatusBarTint() {
		// The null check covers devices below API 19, where initSystemBar created nothing.
		if (tintManager != null) {
			tintManager.setStatusBarAlpha(0.0F);
		}
	}

	/**
	 * http get方式请求
	 * 
	 * @param uri
	 * @param callBack
	 */
	public static void sendGet(String uri, RequestCallBack<String> callBack) {
		HttpUtils httpUtils = new HttpUtils();
		// Cache expiry 0 keeps repeated GETs from being answered from the xUtils cache.
		httpUtils.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams();
		httpUtils.send(HttpMethod.GET, uri, params, callBack);
	}

	/**
	 * http POST方式请求
	 * 
	 * @param uri
	 * @param params
	 */
	public static void sendPost(String uri, RequestParams params) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0);
		// The reply goes to a PostCallback, so callers of sendPost never see the response.
		httpUtils.send(HttpMethod.POST, uri, params, new PostCallback());
	}

}
