/*
 * Makes the Back key step back through the direct-seed fragment's WebView history on key-down. It
 * returns true only when a page was popped, so otherwise Back reaches the normal handling.
 */
package com.torvano.benben380.fragment;

import android.view.KeyEvent;
import android.view.View;

class DirectSeedKeyListener implements View.OnKeyListener {
	final DirectSeedFragment fragment;

	DirectSeedKeyListener(DirectSeedFragment directSeedFragment) {
		this.fragment = directSeedFragment;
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
