/*
 * Tracks page-load progress for the direct-seed fragment's WebView, keeping its progress bar
 * visible until progress reaches 100 and hiding it then.
 */
package com.torvano.benben380.fragment;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DirectSeedChromeClient extends WebChromeClient {
	final DirectSeedFragment fragment;

	DirectSeedChromeClient(DirectSeedFragment directSeedFragment) {
		this.fragment = directSeedFragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);

		if (newProgress == 100) {
			fragment.progressBar.setVisibility(View.GONE);
		} else {
			fragment.progressBar.setVisibility(View.VISIBLE);
		}
	}

	// 可以用来弹出webView中的消息，如alert()这样的消息
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Returns the superclass result, so alerts get WebChromeClient's standard handling.
		return super.onJsAlert(view, url, message, result);
	}

}
