/*
 * Holds one sign-in row's text view and the adapter that created it.
 */
package com.torvano.benben380.adapter;

import android.widget.TextView;

/**
 * 签到信息ViewHolder
 */
class SigninViewHolder {
    TextView dayText;  // 签到说明

	final SigninAdapter adapter;

	SigninViewHolder(SigninAdapter adapter) {
		this.adapter = adapter;
	}
}
