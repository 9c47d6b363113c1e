/*
 * View holder for AllyAdapter rows. getView stores one in each new row's tag, so recycled rows
 * skip findViewById.
 */
package com.torvano.benben380.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.view.CircleImageView;

class GeneralizeCallback {
	CircleImageView avatarView;
	ImageView genderView;
	TextView nicknameView;
	TextView timeView;
	final AllyAdapter owner;

	GeneralizeCallback(AllyAdapter allyAdapter) {
		owner = allyAdapter;
	}
}
