/*
 * Keeps link navigation inside the same WebView; the page start and finish hooks only pass through
 * to the default behaviour.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient2 extends WebViewClient {
	final BaseActivity activity;

	NoticeWebViewClient2(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url in this view keeps the link from opening in an outside browser;
		// returning false also tells the WebView to go on with the load.
		view.loadUrl(url);
		return false;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
}
