/*
 * Public fields for one list row's avatar, name, send-status and time views.
 */
package com.torvano.benben380.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 * 
 */
class ImageTextHolder {
	public ImageView avatarImage;// 头像
	public TextView nameText;// 显示的名字
	public ImageView statusImage;// 显示的发送状态
	public TextView timeText;// 显示时间
}
