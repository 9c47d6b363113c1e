/*
 * Forwards a tap in a dynamic's image grid to FriendsCircleAdapter2.openImagePager, with the
 * tapped index and the URL array the grid was built from.
 */
package com.torvano.benben380.image;

import android.view.View;
import android.widget.AdapterView;

/**
 * 图片浏览
 *
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsCircleAdapter2 adapter;
    private final String[] imageUrls;


    ImageItemClickListener(FriendsCircleAdapter2 adapter, String[] urls) {
        this.adapter = adapter;
        this.imageUrls = urls;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.openImagePager(position, imageUrls);
    }
}
