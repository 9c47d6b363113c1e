/*
 * Holds the child views of one video grid cell, so VideoGridAdapter can rebind a recycled view
 * without looking its children up again.
 */
package com.torvano.benben380.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.widget.RecyclingImageView;

class ImageGridViewHolder {

	final VideoGridAdapter adapter;
	
	RecyclingImageView thumbnail;
	ImageView checkIcon;
	TextView durationText;
	TextView sizeText;
	
	ImageGridViewHolder(VideoGridAdapter adapter){
		this.adapter = adapter;
	}
}
