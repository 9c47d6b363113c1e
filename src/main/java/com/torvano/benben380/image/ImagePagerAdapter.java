/*
 * Creates one ImageDetailFragment per URL, on demand, for the pager. As a
 * FragmentStatePagerAdapter it saves the state of pages it drops. A null array means no pages.
 */
package com.torvano.benben380.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ImagePagerAdapter extends FragmentStatePagerAdapter {

	public String[] urls;
	final ImagePagerActivity activity;

	public ImagePagerAdapter(final ImagePagerActivity imagePagerActivity, FragmentManager fm, String[] image_urls) {
		super(fm);
		this.activity = imagePagerActivity;
		this.urls = image_urls;
	}

	@Override
	public int getCount() {
		return this.urls == null ? 0 : this.urls.length;
	}

	@Override
	public Fragment getItem(int position) {
		String url = this.urls[position];
		return ImageDetailFragment.newInstance(url);
	}

}
