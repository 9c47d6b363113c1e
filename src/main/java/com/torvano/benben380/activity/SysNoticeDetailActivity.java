/*
 * Shows a system notice page in a WebView, taking its URL from the "pic_url" intent extra. It
 * loads the page only when the URL's scheme is http or https. The WebView is set up for
 * JavaScript, DOM storage and fit-to-screen display, with caching chosen by network state. The
 * back key walks the page history before closing, and onDestroy frees the WebView.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;

/** 系统公告详情(网页)
 */
@SuppressLint("SetJavaScriptEnabled")
public class SysNoticeDetailActivity extends BaseActivity{

	private WebView webView;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_content_main);
		initSystemBar();
		
		//进度条
		progressBar = (ProgressBar) findViewById(R.id.web_progreesbar);
		 initWebView();
	}
	
	private void initSystemBar() {
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.system_bar);
		titleLayout.setVisibility(View.VISIBLE);
		titleLayout.setClickable(true);
		titleLayout.setOnClickListener(new NoticeCloseClickListener(this));
		TextView titleText = (TextView) findViewById(R.id.system_bar_title);
		titleText.setText("系统公告");
	}

	private void initWebView() {
		String url = getIntent().getStringExtra("pic_url");
		AppUtils.logDebug("--11==SysNoticeDetailActivity====initView===url:"+url);
		webView = (WebView) findViewById(R.id.webview);
		// Turns off file access, so pages can't read local files through file: URLs.
		webView.getSettings().setAllowFileAccess(false);
		if (isWebUrl(url)) {
			webView.loadUrl(url);//加载页面
		}
		webView.getSettings().setJavaScriptEnabled(true); //设置WebView可用JavaScript
		
		webView.getSettings().setDatabaseEnabled(true);   
		webView.getSettings().setDomStorageEnabled(true);  
		
		webView.getSettings().setSupportZoom(true);  //支持缩放
		webView.getSettings().setUseWideViewPort(true);  //使用宽视口
		/** 设置加载进来的页面自适应手机屏幕 */
		webView.getSettings().setLoadWithOverviewMode(true);

		//判断是否有网络，有的话，就不使用缓存，无网络时,就优先使用缓存
		if (AppUtils.isNetworkConnected(SysNoticeDetailActivity.this)) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			AppUtils.showToast(SysNoticeDetailActivity.this, "请检查网络连接");
		}
		
		// 0 is a fully transparent ARGB color, so the layout behind shows through.
		webView.setBackgroundColor(0);	//设置WebView成透明色 
		
		//设置webView画面调用
		webView.setWebViewClient(new NoticeWebViewClient2(this));
		//设置   loading进度条
		 webView.setWebChromeClient(new NoticeWebChromeClient(this));
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
	
	/** 返回键事件(WebView里面返回页面还是关闭) */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the page has history, Back goes back one page and the key is consumed. When it has
		// none, Back finishes the activity and the event still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			//返回前一页面
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 回收WebView ，防止内存泄露
	 */
	@Override
	protected void onDestroy()  
	{  
		// destroy() is called before super.onDestroy, while the WebView still belongs to this
		// activity.
		if (webView != null) { 
		    webView.destroy();  
		}
	    super.onDestroy();  
	} 
}
