/*
 * Holds the three text views of one matched-contact row, so a recycled row view can be refilled
 * without looking its views up again.
 */
package com.torvano.benben380.activity;

import android.widget.TextView;

/**
 * 联系人显示类
 */
public class ContactViewHolder{
    TextView phoneView;
    TextView subtitleView;
    TextView nameView;

	/**上下文环境*/
	final DialActivity owner;
	
	public ContactViewHolder(DialActivity owner) {
		this.owner = owner;
	}

}
