/*
 * Feeds the company screen's pager from two parallel lists on the activity: names supplies the tab
 * title and fragments supplies the page at the same index.
 */
package com.torvano.benben380.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CompanyPagerAdapter extends FragmentPagerAdapter {
	final CompanyShowActivity activity;
	
	public CompanyPagerAdapter(CompanyShowActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return activity.names.get(position);
	}
	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		// The count comes from fragments only, so names needs an entry for every fragment index.
		return activity.fragments.size();
	}
}
