package com.torvano.benben380.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens every link of the store article page inside the same WebView.
 */
class CommonWebViewClient extends WebViewClient {
	final CommonFragment fragment;

	CommonWebViewClient(CommonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
