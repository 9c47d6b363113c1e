/*
 * Keeps a drawable row's ImageView so it is found only once.
 */
package com.torvano.benben380.adapter;

import android.widget.ImageView;

class DrawableViewHolder {
    final DrawableAdapter owner;
    ImageView imageView;

    DrawableViewHolder(DrawableAdapter owner) {
        this.owner = owner;
    }
}
