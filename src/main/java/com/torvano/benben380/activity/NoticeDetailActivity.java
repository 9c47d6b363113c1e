/*
 * Shows a notice page in a WebView. onCreate sets the layout, wires the back bar and title, finds
 * the progress bar, and then loads the address taken from the launching intent. The back key walks
 * the WebView's history before it closes the screen.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvano.benben380.R;

@SuppressLint("SetJavaScriptEnabled")
public class NoticeDetailActivity extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		initSystemBar();
		// This is assigned before initWebView, so the field is already set when the WebView
		// clients, which receive this activity, start getting callbacks.
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		initWebView();
	}

	//关闭按钮点击事件
	private void initSystemBar() {
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.layout_nav_back);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setClickable(true);
		backLayout.setOnClickListener(new CloseDetailClickListener(this));
		TextView titleText = (TextView) findViewById(R.id.txt_nav_title);
		titleText.setText("消息详情");
	}

	ProgressBar progressBar;
	private WebView webView;
	private void initWebView() {
		
		String url = getIntent().getStringExtra("url");
		String pushUrl = getIntent().getStringExtra("push_url");
		
		// A non-empty "url" extra overrides "push_url". If both are null or empty, pushUrl ends as
		// null. For example, url "" and push_url "a" loads "a".
		if (url != null && !"".equals(url)) {
			pushUrl = url;
		} else if (pushUrl == null || "".equals(pushUrl)) {
			pushUrl = null;
		}
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(pushUrl);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);// 开启数据库支持
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSupportZoom(true);// 支持缩放
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// LOAD_NO_CACHE makes each load go to the network instead of reusing a cached copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Color 0 is fully transparent, so the layout behind the WebView shows through.
		webView.setBackgroundColor(0);
		webView.setWebViewClient(new NoticeWebViewClient2(this));
		webView.setWebChromeClient(new DetailWebChromeClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 按下键盘上返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no history, back finishes the activity, and the event is still passed to the
			// superclass below.
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	//关闭
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
	
}
