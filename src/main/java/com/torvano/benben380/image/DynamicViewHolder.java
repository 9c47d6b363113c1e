/*
 * Caches the views of one dynamic row, so FriendsCircleAdapter.getView looks them up once per
 * inflated row and gets them back from the row's tag when the row is recycled.
 */
package com.torvano.benben380.image;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.view.ExpandableTextView;
import com.torvano.benben380.view.commentListView;

public class DynamicViewHolder {
	ImageView avatar;

	TextView nickname;
	/**
	 * getView compares its maxLength with fullText to decide whether expandButton is shown.
	 */
	ExpandableTextView content;

	NoScrollGridView imageGrid;

	ImageView likeIcon;

	TextView likeCount;

	TextView timeText;

	LinearLayout praiseLayout;

	commentListView commentList;

	LinearLayout deleteLayout;

	LinearLayout likeButton;

	TextView expandButton;
}
