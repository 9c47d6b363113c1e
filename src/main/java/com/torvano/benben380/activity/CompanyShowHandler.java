/*
 * Builds the company tabs when the title list arrives as message 1. It hides the progress bar,
 * appends each title's acName to names, creates the fragments, then attaches a new pager adapter
 * and links the tab indicator to the pager.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torvano.benben380.domain.CompanyTitleBean.TitleBean;

import java.util.List;

class CompanyShowHandler extends Handler {
	final CompanyShowActivity activity;
	
	CompanyShowHandler(CompanyShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressBar.setVisibility(View.GONE);
			@SuppressWarnings("unchecked")
			List<TitleBean> titles = (List<TitleBean>) msg.obj;
			for(TitleBean title:titles){
				activity.names.add(title.acName);
			}
			// names is filled before the adapter is created because the adapter reads tab titles
			// from it by position.
			activity.createFragments();
			
			activity.tabIndicator.setVisibility(View.VISIBLE);
			CompanyPagerAdapter adapter = new CompanyPagerAdapter(activity,activity.getSupportFragmentManager());
			activity.viewPager.setAdapter(adapter);
			// Keeps up to three pages on each side of the current one alive, instead of the
			// default one.
			activity.viewPager.setOffscreenPageLimit(3);
			activity.tabIndicator.setViewPager(activity.viewPager);
			break;

		default:
			break;
		}
	}
}
