/*
 * Does the same Back-key history navigation as DirectSeedKeyListener but on key-up. Returning
 * false when the WebView has no history lets the host handle Back.
 */
package com.torvano.benben380.fragment;

import android.view.KeyEvent;
import android.view.View;

class DirectSeedResumeKeyListener implements View.OnKeyListener {
	final DirectSeedFragment fragment;

	DirectSeedResumeKeyListener(DirectSeedFragment directSeedFragment) {
		this.fragment = directSeedFragment;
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
