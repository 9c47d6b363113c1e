/*
 * Holds a grid cell's thumbnail, check icon and mask so the click listener can restyle that cell
 * directly.
 */
package com.torvano.benben380.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageSelectViewHolder {
    final ImageSelectAdapter owner;
    ImageView thumbView;
    ImageView checkIcon;
    TextView maskView;

    ImageSelectViewHolder(ImageSelectAdapter owner) {
        this.owner = owner;
    }
}
