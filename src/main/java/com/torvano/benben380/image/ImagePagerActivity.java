/*
 * Full-screen photo pager opened by FriendsCircleAdapter.openImagePager. It reads the URL array
 * and start index from the intent extras and gives the URLs to ImagePagerAdapter.
 * PageCounterListener keeps the "current of total" label up to date.
 */
package com.torvano.benben380.image;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.torvano.benben380.R;

public class ImagePagerActivity extends FragmentActivity {

	private int currentIndex;
	TextView indexText;
	HackyViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_detail_pager);
		currentIndex = getIntent().getIntExtra("image_index", 0);
		String[] image_urls = getIntent().getStringArrayExtra("image_urls");

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), image_urls);
		viewPager.setAdapter(adapter);
		indexText = (TextView) findViewById(R.id.text);
		// The label starts at page 1; selecting another page through the listener below updates
		// it.
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indexText.setText(text);

		viewPager.setOnPageChangeListener(new PageCounterListener(this));

		// After recreation the saved page replaces the intent's index, so a user who swiped to
		// page 3 comes back to page 3.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("STATE_POSITION");
		}
		viewPager.setCurrentItem(currentIndex);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

}
