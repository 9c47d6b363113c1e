/*
 * Caches one album row's child views so getView looks them up only once per inflated row.
 */
package com.torvano.benben380.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
    final AlbumAdapter owner;
    ImageView thumbView;
    TextView nameText;
    TextView countText;
    ImageView checkIcon;

    AlbumViewHolder(AlbumAdapter owner) {
        this.owner = owner;
    }
}
