/*
 * Click handler that opens CaptureActivity, the scan screen, from PlatformFragment2's activity. It
 * keeps only the fragment reference and ignores which view was clicked.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.activity.CaptureActivity;

/**
 * 扫一扫点击事件
 */
class ScanClickListener implements View.OnClickListener {
	final PlatformFragment2 fragment;

	ScanClickListener(PlatformFragment2 platformFragment) {
		this.fragment = platformFragment;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.fragment.getActivity(),CaptureActivity.class);
		this.fragment.startActivity(intent);
	}
}
