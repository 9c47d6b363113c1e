/*
 * Makes the Back key step back through the common fragment's WebView history on key-down. It
 * returns true only when a page was popped, so otherwise Back reaches the normal handling.
 */
package com.torvano.benben380.fragment;

import android.view.KeyEvent;
import android.view.View;

class CommonKeyListener implements View.OnKeyListener {
	final CommonFragment fragment;

	CommonKeyListener(CommonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			if (fragment.webView.canGoBack()) {
				fragment.webView.goBack();
				return true;
			}
		}
		return false;
	}
}
