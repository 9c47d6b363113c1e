/*
 * Holds the single ImageView of a URL image row for reuse.
 */
package com.torvano.benben380.adapter;

import android.widget.ImageView;

class BitmapListViewHolder {
    ImageView imageView;
    final BitmapListAdapter owner;

    BitmapListViewHolder(BitmapListAdapter owner) {
        this.owner = owner;
    }
}
