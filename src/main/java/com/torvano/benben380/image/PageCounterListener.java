package com.torvano.benben380.image;

import android.support.v4.view.ViewPager;

import com.torvano.benben380.R;

class PageCounterListener implements ViewPager.OnPageChangeListener {

	final ImagePagerActivity activity;

	PageCounterListener(final ImagePagerActivity imagePagerActivity) {
		this.activity = imagePagerActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int i) {
		String text = this.activity.getString(R.string.viewpager_indicator, i + 1, this.activity.viewPager.getAdapter().getCount());
		this.activity.indexText.setText(text);
	}

}
