package com.torvano.benben380.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading overlay of the contact lists: a spinner and a line of text. AsyncTaskBase shows it
 * while the contacts are read.
 */
public class LoadingView extends LinearLayout {

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("正在加载...");
		addView(text);
	}
}
