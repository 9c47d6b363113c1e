/*
 * Holds a menu row's child views so PersonMenuAdapter looks them up only once.
 */
package com.torvano.benben380.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	/**
	 * 图标
	 */
	ImageView iconView;
	/**
	 * 标题
	 */
	TextView titleView;
	/**
	 * 视图
	 */
	RelativeLayout rowLayout;
}
