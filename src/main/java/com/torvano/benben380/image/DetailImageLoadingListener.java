package com.torvano.benben380.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the fragment's progress bar while the picture loads, then lets the zoom attacher fit the
 * loaded picture; a failure hides the bar and shows a toast.
 */
class DetailImageLoadingListener extends SimpleImageLoadingListener {
	final ImageDetailFragment fragment;

	DetailImageLoadingListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.progressBar.setVisibility(View.GONE);
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), "图片无法显示", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.attacher.update();
	}
}
