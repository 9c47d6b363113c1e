/*
 * Opens the image pager for a tapped grid cell, passing the cell position together with the URL
 * array captured when the row was bound.
 */
package com.torvano.benben380.adapter;

import android.view.View;
import android.widget.AdapterView;

class ImageGridClickListener implements AdapterView.OnItemClickListener {
    private final String[] urls;
    final DynamicListAdapter owner;

    ImageGridClickListener(DynamicListAdapter adapter, String[] urls) {
        this.owner = adapter;
        this.urls = urls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openImagePager(position, urls);
    }
}
