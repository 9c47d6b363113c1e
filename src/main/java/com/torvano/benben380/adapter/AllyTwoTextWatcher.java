/*
 * Handles the "delete" entry of the comment menu. It asks CommentAdapter to delete the comment at
 * the captured position, which sends the delete to the server and removes the comment from the
 * list, and then cancels the dialog.
 */
package com.torvano.benben380.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;

import java.util.List;

class AllyTwoTextWatcher implements View.OnClickListener {
	private final List<CommentDynamic> comments;
	private final int position;
	private final AlertDialog dialog;
	final CommentAdapter owner;

	AllyTwoTextWatcher(CommentAdapter commentAdapter, int index,
			List<CommentDynamic> list, AlertDialog alertDialog) {
		owner = commentAdapter;
		position = index;
		comments = list;
		dialog = alertDialog;
	}

	public void onClick(View v) {
		// 删除评论
		owner.deleteComment(position, comments);
		// 弹出框消灭
		dialog.cancel();
	}
}
