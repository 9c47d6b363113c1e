/*
 * Shows the favorites progress bar while a page loads and hides it once progress reaches 100;
 * JavaScript alerts get the default handling.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FavoritesWebChromeClient extends WebChromeClient {

	/**上下文环境*/
	final FavoritesActivity owner;
	
	FavoritesWebChromeClient(FavoritesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Only exactly 100 hides the bar, so any lower value, including a restart at 0, shows it
		// again.
		if (newProgress == 100) {
			owner.progressBar.setVisibility(View.GONE);
		} else {
			owner.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

}
