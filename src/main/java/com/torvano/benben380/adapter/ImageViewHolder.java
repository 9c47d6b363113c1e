package com.torvano.benben380.adapter;

import android.widget.ImageView;

/**
 * Caches the ImageView of a row so a recycled row skips findViewById.
 */
class ImageViewHolder {
    ImageView imageView;
}
