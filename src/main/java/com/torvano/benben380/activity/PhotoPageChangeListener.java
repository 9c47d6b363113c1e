/*
 * Records the page the user selects in PhotoActivity's pager as maxIndex.
 */
package com.torvano.benben380.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity photoActivity;

    PhotoPageChangeListener(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int index) {
        // The delete action uses maxIndex as the index of the photo to remove.
        this.photoActivity.maxIndex = index;
    }
}
