/*
 * Keeps navigation inside the direct-seed fragment's WebView by loading each requested URL into
 * the same view and reporting it as handled.
 */
package com.torvano.benben380.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DirectSeedWebViewClient extends WebViewClient {
	final DirectSeedFragment fragment;

	DirectSeedWebViewClient(DirectSeedFragment directSeedFragment) {
		this.fragment = directSeedFragment;
	}

	/**
	 * Page start and page finish only call the default implementations.
	 */
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

}
