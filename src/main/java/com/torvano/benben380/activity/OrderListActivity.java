/*
 * Order management page for the current store, shown in a WebView. onCreate builds the order URL
 * from the store id and reads user name and key from the session. If the stored cookie for that
 * URL fails the session check, it starts CookieSyncRunnable on a new thread. initWebView then sets
 * username, key and storeid cookies on the host, syncs them, and loads the page. Page scripts can
 * call native code through a PayBridge named "benbenshop", which reports through handler. The back
 * key steps through web history first.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvano.benben380.PayBridge;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

@SuppressLint("SetJavaScriptEnabled")
public class OrderListActivity extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		initSystemBar();
		// storeId must be set before orderUrl is built. For example, store 12 gives a URL ending
		// "/store_id/12".
		storeId = BenBenApplication.getInstance().getStoreId();
		orderUrl = "http://203.0.113.10/Application/mobile.php?s=/Order/index/store_id/"+ storeId;
		username = UserSession.getInstance().getCurrentUserName();
		key = UserSession.getInstance().getUserKey();
		
		// Kept in a field because initWebView uses the same manager to write cookies.
		cookieManager = CookieManager.getInstance();
		String cookie = cookieManager.getCookie(orderUrl);//获取cookie
		AppUtils.logDebug("--11=="+"webView=Order=cookie present:" + (cookie != null));
		//非法cookie设置cookie
		if (!AppUtils.isValidSessionCookie(cookie)) {
			// This runs off the main thread with a reference to this activity. initWebView below
			// continues at once without waiting for it.
			new Thread(new CookieSyncRunnable(this)).start();
		}
		
		initWebView();
	}
	
	private void initSystemBar() {
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.layout_nav_back);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setClickable(true);
		backLayout.setOnClickListener(new CloseClickListener3(this));
		
		TextView titleText = (TextView) findViewById(R.id.txt_nav_title);
		titleText.setText("订单管理");
	}
	WebView webView;
	ProgressBar progressBar;
	String username;
	String key;
	private CookieManager cookieManager;
	String storeName;
	int storeId;
	String orderUrl;
	private void initWebView() {
		progressBar = (ProgressBar) findViewById(R.id.progress_bar_order);
		webView = (WebView) findViewById(R.id.webview_order);
		webView.getSettings().setJavaScriptEnabled(true);// 设置js可用
		webView.getSettings().setDatabaseEnabled(true);// 开启数据库支持
		webView.getSettings().setDomStorageEnabled(true);// dom解析支持
		webView.getSettings().setAppCacheEnabled(true);// 开启应用缓存
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//有网络时不使用缓存，断网时优先使用缓存
		if(AppUtils.isNetworkConnected(this)){
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			AppUtils.showToast(this, "请检查网络设置");
		} 
		webView.getSettings().setSupportZoom(true);// 支持缩放
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setBackgroundColor(0);//color=0,#00000000 color=0xffffffff,white; color=0xff000000,black;
		//js桥接
		webView.addJavascriptInterface(jsBridge,"benbenshop");
		webView.setWebViewClient(new OrderListWebViewClient(this));
		webView.setWebChromeClient(new OrderListChromeClient(this));
		// Each setCookie call stores one name=value pair for the host, so three calls give three
		// cookies. They are set before loadUrl so the first page request can carry them.
		cookieManager.setCookie("http://203.0.113.10", "username="+username);
		cookieManager.setCookie("http://203.0.113.10", "key="+key);
		cookieManager.setCookie("http://203.0.113.10", "storeid="+storeId);
		//同步cookie
		CookieSyncManager.getInstance().sync();
		webView.loadUrl(orderUrl);
	}
	/**
	 * Field initializers run in declaration order, so handler exists before jsBridge is built with
	 * it.
	 */
	private Handler handler = new PayResultHandler2(this);
	private PayBridge jsBridge= new PayBridge(OrderListActivity.this,handler);
	//返回按钮捕获
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下键盘上返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
}
