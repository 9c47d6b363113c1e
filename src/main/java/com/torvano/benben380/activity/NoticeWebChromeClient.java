/*
 * Ties the notice screen's progress bar to page loading: the bar is shown while a page loads and
 * hidden once progress reaches 100. JavaScript alerts get the default handling.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NoticeWebChromeClient extends WebChromeClient {
	final SysNoticeDetailActivity activity;

	NoticeWebChromeClient(SysNoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Only exactly 100 hides the bar; any lower value, as on a later reload, shows it again.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
}
