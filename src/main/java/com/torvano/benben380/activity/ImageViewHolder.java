/*
 * Holds a grid cell's ImageView in the row tag, so getView doesn't need findViewById.
 */
package com.torvano.benben380.activity;

import android.widget.ImageView;

public class ImageViewHolder {
	public ImageView image;
	final ImageGridAdapter owner;

	public ImageViewHolder(ImageGridAdapter imageGridAdapter) {
		this.owner = imageGridAdapter;
	}

}
