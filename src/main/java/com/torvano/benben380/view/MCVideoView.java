package com.torvano.benben380.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The full-screen background video of the login and register screens: it fills its parent,
 * loops, and keeps quiet about playback errors.
 */
public class MCVideoView extends VideoView {

	public MCVideoView(Context context) {
		super(context);
	}

	public MCVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoUri(Context context, Uri uri) {
		setVideoURI(uri);
		setOnPreparedListener(new LoopingPreparedListener(this));
		setOnErrorListener(new ErrorSuppressListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
