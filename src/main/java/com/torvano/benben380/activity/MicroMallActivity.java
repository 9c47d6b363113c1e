/*
 * Hosts the store's mall page in a WebView with JavaScript and DOM storage enabled. A PayBridge,
 * built with PayResultHandler, is exposed to the page as benbenshop so web checkout can start
 * native payments. Before loading, an invalid session cookie starts SetCookieTask on a background
 * thread, and the username, key and storeid cookies are written and synced. Back navigation walks
 * the web history before leaving the screen.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvano.benben380.PayBridge;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

/**
 * 微商城（H5页面，支付走PayBridge）
 */
@SuppressLint("SetJavaScriptEnabled")
public class MicroMallActivity extends BaseActivity implements View.OnClickListener {
	WebView webView;
	ProgressBar progressBar;
	/** 页面加载完后出现的关闭按钮 */
	View closeButton;
	int storeId;
	private String mallUrl;
	private Handler handler = new PayResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_micro_mall);
		storeId = BenBenApplication.getInstance().getStoreId();
		mallUrl = "http://203.0.113.10/Application/mobile.php?s=/Index/index/store_id/" + storeId;
		String username = UserSession.getInstance().getCurrentUserName();
		String key = UserSession.getInstance().getUserKey();

		((TextView) findViewById(R.id.title_tv)).setText("商城");
		findViewById(R.id.backIV).setOnClickListener(this);
		closeButton = findViewById(R.id.backIV2);
		closeButton.setOnClickListener(this);
		closeButton.setVisibility(View.GONE);
		findViewById(R.id.ll_img_shopping_cart).setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.microMall_loading);

		CookieManager cookieManager = CookieManager.getInstance();
		// 非法cookie时重新登录设置cookie
		if (!AppUtils.isValidSessionCookie(cookieManager.getCookie(mallUrl))) {
			// The refresh runs on its own thread and is not awaited, so the page may start loading
			// before it finishes.
			new Thread(new SetCookieTask(this, username, key)).start();
		}

		webView = (WebView) findViewById(R.id.microMall_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Online, the cache is bypassed and pages come from the network. Offline, cached copies
		// are used when present, and a toast asks the user to check the network.
		if (AppUtils.isNetworkConnected(this)) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			AppUtils.showToast(this, "请检查网络设置");
		}
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.addJavascriptInterface(new PayBridge(this, handler), "benbenshop");
		webView.setWebViewClient(new NoticeWebViewClient2(this));
		webView.setWebChromeClient(new WebProgressClient(this));
		// The cookies are set on the host root and synced before loadUrl, so the first page
		// request can carry them.
		cookieManager.setCookie("http://203.0.113.10", "username=" + username);
		cookieManager.setCookie("http://203.0.113.10", "key=" + key);
		cookieManager.setCookie("http://203.0.113.10", "storeid=" + storeId);
		CookieSyncManager.getInstance().sync();
		webView.loadUrl(mallUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			// The top back button steps back through web history and closes the screen only on the
			// first page; backIV2 closes it at once.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		case R.id.backIV2:
			finish();
			break;
		case R.id.ll_img_shopping_cart:
			// The cart screen receives the store id as a String extra named storeid.
			startActivity(new Intent(this, ShoppingCartActivity.class).putExtra("storeid",
					String.valueOf(storeId)));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key follows the same rule as the top back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
