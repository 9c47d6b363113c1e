/*
 * Supplies PhotoActivity's pager with a list of ready-made views. Each view object is itself the
 * page key. A position is mapped to a view by taking it modulo the cached count.
 */
package com.torvano.benben380.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {
    final PhotoActivity photoActivity;
    private int count;
    private ArrayList<View> views;

    public PhotoPagerAdapter(PhotoActivity photoActivity, ArrayList<View> arrayList) {
        this.photoActivity = photoActivity;
        this.views = arrayList;
        // count is cached here and in setViews, so changes to the list made without setViews are
        // not seen.
        this.count = arrayList == null ? 0 : arrayList.size();
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
        this.count = views == null ? 0 : views.size();
    }

    public int getCount() {
        return this.count;
    }

    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so every page is rebuilt on notifyDataSetChanged; that is how
        // deletions show up.
        return -2;
    }

    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(this.views.get(position % this.count));
    }

    public void finishUpdate(View view) {
    }

    /**
     * If adding fails, for example because the view is still attached, the error is swallowed and
     * the same view is returned.
     */
    public Object instantiateItem(View view, int position) {
        try {
            ((ViewPager) view).addView(this.views.get(position % this.count), 0);
        } catch (Exception e) {
        }
        return this.views.get(position % this.count);
    }

    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so identity is the test.
        return view == object;
    }
}
