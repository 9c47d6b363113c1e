/*
 * Does the same Back-key history navigation as CommonKeyListener but on key-up. Returning false
 * when the WebView has no history lets the host handle Back.
 */
package com.torvano.benben380.fragment;

import android.view.KeyEvent;
import android.view.View;

class CommonResumeKeyListener implements View.OnKeyListener {
	final CommonFragment fragment;

	CommonResumeKeyListener(CommonFragment commonFragment) {
		this.fragment = commonFragment;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_UP)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (fragment.webView.canGoBack()) {
				fragment.webView.goBack();
				return true;
			}
		}
		return false;
	}
}
