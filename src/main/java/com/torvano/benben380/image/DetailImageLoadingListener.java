package com.torvano.benben380.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

/**
 * Shows the fragment's progress bar while the picture loads, then lets the zoom attacher fit the
 * loaded picture; a failure hides the bar and shows a toast.
 */
class DetailImageLoadingListener extends com.b.a.b.f.d {
	final ImageDetailFragment fragment;

	DetailImageLoadingListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
		fragment.progressBar.setVisibility(View.GONE);
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), "图片无法显示", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.attacher.update();
	}
}
