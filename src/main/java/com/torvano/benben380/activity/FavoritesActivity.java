/*
 * Shows the store's favourites page in a WebView. onCreate builds the URL from the store id and
 * checks the cookie stored for it. If AppUtils does not accept that cookie as a session, it starts
 * FavoritesCookieRunnable on a new thread with the user name and key. It then sets up the WebView
 * and loads the page at once, without waiting for that thread to finish. The back key steps back
 * through the page history before leaving the screen.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

@SuppressLint("SetJavaScriptEnabled")
public class FavoritesActivity extends BaseActivity {

	private WebView webView;
	private String collectUrl;
	ProgressBar progressBar;
	
	int storeId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903055);
		initSystemBar();
		
		storeId = BenBenApplication.getInstance().getStoreId();
		collectUrl = "http://203.0.113.10/Application/mobile.php?s=Goods/collectLists.html&store_id="+storeId;
		
		String cookieStr = CookieManager.getInstance().getCookie(collectUrl);
		// 不输出Cookie内容，只记录是否存在
		AppUtils.logDebug("--11==webView=Favo=cookie:"+(cookieStr != null ? "<set>" : "null"));
		// Cookie为空加载
		if(!(AppUtils.isValidSessionCookie(cookieStr)) ) {
			String userName = UserSession.getInstance().getCurrentUserName();
			String pwd = UserSession.getInstance().getUserKey();
			
			// This thread and the loadUrl call in setupWebView run with no ordering between them.
			new Thread(new FavoritesCookieRunnable(this, userName, pwd)).start();
		}
		setupWebView();

 
	}

	private void initSystemBar() {

		LinearLayout systemBackBtn = (LinearLayout) findViewById(R.id.system_left_back_btn);
		systemBackBtn.setVisibility(View.VISIBLE);
		systemBackBtn.setClickable(true);
		systemBackBtn.setOnClickListener(new FavoritesBackClickListener(this));

		((TextView) findViewById(R.id.system_middle_title)).setText("我的收藏");

	}

	private void setupWebView() {
		progressBar = (ProgressBar)findViewById(R.id.advance_progressbar);
		
		webView = (WebView) findViewById(R.id.webView);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		//支持多窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Online, the cache is bypassed; offline, cached pages are used when present and a toast
		// asks the user to check the network.
		if (AppUtils.isNetworkConnected(this)) {
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			AppUtils.showToast(this, "请检查网络连接");
		}
		

		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		
		// Colour 0 is fully transparent, so the layout behind the WebView shows through.
		webView.setBackgroundColor(0);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The progress bar is hidden once the first page finishes and is not shown again
				// for later pages.
				progressBar.setVisibility(View.GONE);
				AppUtils.logDebug("favoriteswebview fininsh");
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				AppUtils.logDebug("favoriteswebview start");
			}

			//覆盖webview内部跳转，不跳到系统浏览器
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true after loadUrl keeps every link inside this WebView.
				return true;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// newProgress runs from 0 to 100 and is copied straight into the bar.
				progressBar.setProgress(newProgress);
				
			}

		});

		webView.loadUrl(collectUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		// 返回键优先在网页内后退
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
			this.webView.goBack();

			ret = true;

		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

}// FavoritesActivity
