/*
 * Opens the web page for shipping addresses in a WebView, for the store id held by the
 * application. Before loading, it reads the cookie stored for that URL. If
 * AppUtils.isValidSessionCookie rejects it, ShippingCookieRunnable is started on a new thread with
 * the user name, key and store id. initSystemBar runs right away without waiting for that thread.
 * The hardware back key moves back through the page history before leaving the activity.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

/**
 * 收货地址
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShippingAddressActivity extends BaseActivity {
	private int storeId;
	private WebView webView;
	private String addressUrl;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipping_address);
		storeId = BenBenApplication.getInstance().getStoreId();
		// The store id ends the path, so each store gets its own address page and cookie lookup.
		addressUrl = "http://203.0.113.10/Application/mobile.php?s=/Address/index/store_id/" + storeId;
		// 在打开h5页面之前获取cookie,进行判断是否有cookie，没有则同步cookie
		CookieManager cookieManager = CookieManager.getInstance();
		String c = cookieManager.getCookie(addressUrl);
		AppUtils.logDebug("--11==webView=address=cookie:" + (c != null));
		if (!(AppUtils.isValidSessionCookie(c))) {
			String userName = UserSession.getInstance().getCurrentUserName();
			final String userKey = UserSession.getInstance().getUserKey();
			final int storeId = BenBenApplication.getInstance().getStoreId();
			// The thread is fire-and-forget. The page load in initSystemBar can start before it
			// finishes.
			new Thread(new ShippingCookieRunnable(this, userName, userKey, storeId)).start();
		}
		initSystemBar();
	}

	@SuppressWarnings("deprecation")
	private void initSystemBar() {
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.cc_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setClickable(true);
		backLayout.setOnClickListener(new ShippingBackClickListener(this));
		TextView titleText = (TextView) findViewById(R.id.cc_title_text);
		titleText.setText("收货地址");
		progressBar = (ProgressBar) findViewById(R.id.address_progress);
		webView = (WebView) findViewById(R.id.address_wv);
		webView.loadUrl(addressUrl);
		webView.getSettings().setJavaScriptEnabled(true);
		// 启用数据库
		webView.getSettings().setDatabaseEnabled(true);
		// 设置可以使用localStorage
		webView.getSettings().setDomStorageEnabled(true);
		// 是否支持缩放，默认为true，即支持
		webView.getSettings().setSupportZoom(true);
		// 将图片调整到适合webview的大小
		webView.getSettings().setUseWideViewPort(true);
		// 支持内容重新布局,该属性必须与setUseWideViewPort方法配合使用
		webView.getSettings().setLoadWithOverviewMode(true);
		// Zero is a fully transparent colour, so the layout background shows through the page.
		webView.setBackgroundColor(0);
		// LOAD_NO_CACHE makes every visit fetch the address list from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new NoticeWebViewClient2(this));
		webView.setWebChromeClient(new ShippingProgressChromeClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when the page has history is the key consumed. Otherwise the default handling
		// closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
