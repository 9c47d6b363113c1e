/*
 * Closes the whole image pager activity when the zoomable image in an ImageDetailFragment is
 * tapped, so a single tap leaves the viewer.
 */
package com.torvano.benben380.image;

import android.view.View;

import com.torvano.benben380.photoview.OnViewTapListener;

class FinishOnTapListener implements OnViewTapListener {

	final ImageDetailFragment fragment;

	FinishOnTapListener(final ImageDetailFragment imageDetailFragment) {
		this.fragment = imageDetailFragment;
	}

	@Override
	public void onViewTap(View v, float x, float y) {
		this.fragment.getActivity().finish();
	}
}
