/*
 * Holds the ImageView of one grid cell, so ImageGridAdapter looks it up once per inflated cell.
 */
package com.torvano.benben380.image;

import android.widget.ImageView;

class ImageViewHolder {
	ImageView imageView;
}
