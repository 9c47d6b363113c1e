/*
 * Handles the send button of the shared comment box. Non-empty text becomes a comment appended to
 * the comment list of the dynamic at adapter.clickedPosition; the list is then redrawn, the
 * comment is posted to the server, and the box is hidden and cleared. It relies on
 * DynamicActionListener having set clickedPosition and friendId when the comment button was
 * pressed.
 */
package com.torvano.benben380.image;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.FriendsCircleDynamicBean;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;

import java.util.ArrayList;

/**
 * 评论"发送"按钮事件
 *
 */
class CommentSendListener2 implements View.OnClickListener {
	final FriendsCircleAdapter2 adapter;
	private final EditText input;

	CommentSendListener2(FriendsCircleAdapter2 adapter, EditText input) {
		this.adapter = adapter;
		this.input = input;
	}

	public void onClick(View view) {
		String content = input.getText().toString();
		// Empty text only shows a toast; nothing is added, sent or hidden.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(adapter.context, "随便说两句吧!!!！", Toast.LENGTH_SHORT).show();
		} else {
			// 生成评论对象。
			CommentDynamic comment = new FriendsCircleDynamicBean().new FriendsCircleDatas().new FriendsCircleDynamic().new CommentDynamic();
			// The comment is added locally before the request, so it appears at once even if the
			// POST later fails.
			ArrayList<CommentDynamic> eachComments = (ArrayList<CommentDynamic>) adapter.comments.get(adapter.clickedPosition);
			comment.memberNickname = BenBenDbManager.getInstance().loadNickname();
			comment.memberName = adapter.currentUser;
			comment.content = content;
			comment.commentType = "0";
			// 添加入集合，使得新加入评论
			eachComments.add(comment);
			// 通知自定义listView刷新显示该数据
			adapter.notifyDataSetChanged();
			// 最后一个参数为插入。
			adapter.sendComment(content, adapter.currentUser, adapter.friendId, "", "insert");
			adapter.commentBox.setVisibility(View.GONE);
			// 清空编辑框内容
			input.setText("");
		}
	}
}
