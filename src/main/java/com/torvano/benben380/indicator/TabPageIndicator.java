/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's adapter and keeps the row
 * and the pager in step. setViewPager rebuilds the tabs, one TextView per page, and each tab's
 * click calls setCurrentItem. It also registers this view as the pager's page-change listener and
 * then marks the current page. onPageSelected colours the chosen tab and scrolls it to the middle.
 * Tabs are only built in setViewPager, so call it again when the adapter's page count changes.
 */
package com.torvano.benben380.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs above a ViewPager, one per page, titled by the adapter's page titles.
 * A tap on a tab shows its page; paging selects and scrolls to the page's tab.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabLayout;
	private ViewPager viewPager;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		// A WRAP_CONTENT width lets the row grow wider than this view, which is what gives the
		// scroll view something to scroll.
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// setOnPageChangeListener replaces any listener set earlier on the pager.
		pager.setOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// Padding of 12 dp in pixels; for example, density 2 gives 24 px on every side.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			// The loop variable is copied into a final local so each click listener keeps its own
			// page index.
			final int index = i;
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad, pad, pad);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Highlights the page that is already showing, since setting the listener does not report
		// it.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? Color.rgb(0x33, 0x99, 0xff) : Color.DKGRAY);
		}
		// getChildAt gives null for a position with no tab, for example when the adapter has no
		// pages, and then no scroll is scheduled.
		final View selected = tabLayout.getChildAt(position);
		if (selected != null) {
			// Posted so the tab's left edge and width are read after layout; tabs just added by
			// setViewPager have not been measured yet.
			post(new Runnable() {
				@Override
				public void run() {
					// Puts the tab in the middle: in a 400 px view, a 100 px tab at left 500
					// scrolls to 500 - 150 = 350.
					smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
