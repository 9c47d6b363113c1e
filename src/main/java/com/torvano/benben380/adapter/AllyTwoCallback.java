/*
 * Handles the "copy" entry of the menu built by CommentAdapter.showCommentMenu. It copies the text
 * of the comment at the captured position to the system clipboard and then cancels the menu
 * dialog.
 */
package com.torvano.benben380.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;

import java.util.List;

// 复制评论内容的监听事件
class AllyTwoCallback implements View.OnClickListener {
	private final List<CommentDynamic> comments;
	/**
	 * This index is captured when the menu opens and read only at click time, so the list must
	 * still hold an item at this index.
	 */
	private final int position;

	// 弹出的菜单对话框
	private final AlertDialog dialog;
	final CommentAdapter owner;

	AllyTwoCallback(CommentAdapter commentAdapter,
			List<CommentDynamic> comments, int position,
			AlertDialog alertDialog) {
		owner = commentAdapter;
		this.comments = comments;
		this.position = position;
		dialog = alertDialog;
	}

	@SuppressLint("SdCardPath")
	public void onClick(View v) {
		// 进行复制的操作
		ClipboardManager cmb = (ClipboardManager) owner.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// 获取评论对象
		CommentDynamic commentDynamic = comments.get(position);
		// 获取评论对象的内容
		String content = commentDynamic.content;
		// 把评论的内容添加到粘贴板中
		cmb.setText(content);

		// 把对话框取消
		dialog.cancel();
	}

}
