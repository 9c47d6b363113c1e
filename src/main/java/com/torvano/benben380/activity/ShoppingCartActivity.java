/*
 * Shows the shopping cart web page for the store id passed in the "storeid" extra. onCreate sets
 * up the title bar, builds the cart URL and checks the stored cookie. If the cookie is not a valid
 * session, it starts ShoppingCookieRunnable on a new thread. initSystemBar then configures the
 * WebView and writes the user name, key and store id cookies itself before loading the URL, so the
 * first load carries them whatever the thread does. The back key walks the page history first.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

/**
 * 购物车
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShoppingCartActivity extends BaseActivity {
	WebView webView;
	/**
	 * storeId is kept as a String here because it comes straight from the intent extra, unlike the
	 * int store id used on other screens.
	 */
	String userName, storeId;
	String userKey;
	private String cartUrl;
	String storeName;
	ProgressBar progressBar;
	private CookieManager cookieManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		initTitleBar();
		Intent intent = getIntent();
		storeId = intent.getStringExtra("storeid");
		cartUrl = "http://203.0.113.10/Application/mobile.php?s=/Cart/index/store_id/" + storeId;
		userName = UserSession.getInstance().getCurrentUserName();
		userKey = UserSession.getInstance().getUserKey();
		cookieManager = CookieManager.getInstance();
		String c = cookieManager.getCookie(cartUrl);
		if (!(AppUtils.isValidSessionCookie(c))) {
			new Thread(new ShoppingCookieRunnable(this)).start();
		}
		initSystemBar();
	}

	@SuppressWarnings("deprecation")
	private void initSystemBar() {
		progressBar = (ProgressBar) findViewById(R.id.shopping_cart_progress);
		webView = (WebView) findViewById(R.id.shoppingcart_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		// 启用数据库
		webView.getSettings().setDatabaseEnabled(true);
		// 设置可以使用localStorage
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Online, the page is always fetched fresh. Offline, cached content is used when present
		// and a toast asks the user to check the network.
		if (AppUtils.isNetworkConnected(activity)) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			AppUtils.showToast(activity, "请检查网络设置");
		}
		// 是否支持缩放，默认为true，即支持
		webView.getSettings().setSupportZoom(true);
		// 将图片调整到适合webview的大小
		webView.getSettings().setUseWideViewPort(true);
		// 支持内容重新布局,该属性必须与setUseWideViewPort方法配合使用
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setBackgroundColor(0);
		webView.setWebViewClient(new ShoppingWebViewClient(this));
		webView.setWebChromeClient(new ShoppingProgressChromeClient(this));
		// cookie相关同步
				cookieManager.setCookie("http://203.0.113.10", "username=" + userName);
				cookieManager.setCookie("http://203.0.113.10", "key=" + userKey);
				cookieManager.setCookie("http://203.0.113.10", "storeid=" + storeId);
				CookieSyncManager.getInstance().sync();
				webView.loadUrl(cartUrl);
	}

	private void initTitleBar() {
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.cc_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setClickable(true);
		backLayout.setOnClickListener(new ShoppingBackClickListener(this));
		TextView titleText = (TextView) findViewById(R.id.cc_title_text);
		titleText.setText("购物车");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key only while the cart page has history. Otherwise the activity
		// closes normally.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
