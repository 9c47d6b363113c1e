/*
 * Updates the pager's index label when a page is selected, turning the zero-based index into a
 * one-based one: selecting page 0 of 5 shows 1 and 5. Scroll events are ignored.
 */
package com.torvano.benben380.image;

import android.support.v4.view.ViewPager;

import com.torvano.benben380.R;

class PageCounterListener implements ViewPager.OnPageChangeListener {

	final ImagePagerActivity activity;

	PageCounterListener(final ImagePagerActivity imagePagerActivity) {
		this.activity = imagePagerActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int i) {
		String text = this.activity.getString(R.string.viewpager_indicator, i + 1, this.activity.viewPager.getAdapter().getCount());
		this.activity.indexText.setText(text);
	}

}
