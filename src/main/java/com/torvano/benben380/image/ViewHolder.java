/*
 * Holds the views of one friend-circle row. getView looks them up once when it inflates the row
 * and stores the holder as the row's tag, so recycled rows are rebound without new findViewById
 * calls; listeners such as ExpandToggleListener also read them.
 */
package com.torvano.benben380.image;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.view.ExpandableTextView;
import com.torvano.benben380.view.commentListView;

class ViewHolder {
	ImageView avatar;
	/**
	 * 精华数目
	 */
	TextView likeCount;
	/**
	 * 点赞图标
	 */
	ImageView likeIcon;
	/**发图时间*/
	TextView timeView;
	/**用户昵称*/
	public TextView nickName;
	/**
	 * 说说内容
	 */
	ExpandableTextView content;
	/**
	 * 图片网格
	 */
	NoScrollGridView imageGrid;
	/**
	 * 评论
	 */
	LinearLayout commentButton;

	/** 评论列表 */
	commentListView commentList;
	/**
	 * 点赞
	 */
	LinearLayout likeLayout;
	/**
	 * 删除按钮
	 */
	LinearLayout deleteButton; 
	/** "展开全文","收起"的按钮*/
    public TextView expandButton;
}
