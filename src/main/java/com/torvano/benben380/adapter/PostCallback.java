/*
 * One click handler shared by the three texts of a comment row, dispatching on the clicked view's
 * id. Tapping the comment text on the user's own comment opens the copy/delete menu. On anyone
 * else's comment it shows the reply bar, sets a "回复" hint naming the author, and wires the send
 * button. Tapping either name opens MyCircleActivity for the current user or PersonalActivity for
 * anyone else. The constructor used decides which field is set: the comment-text case reads
 * position, and the name cases read memberName.
 */
package com.torvano.benben380.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.easemob.chat.EMContactManager;
import com.easemob.easeui.utils.EaseUserUtils;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.MyCircleActivity;
import com.torvano.benben380.activity.PersonalActivity;
import com.torvano.benben380.utils.AppUtils;

import java.util.List;

class PostCallback implements View.OnClickListener {
	/**
	 * Only the String constructor sets this. The int constructor leaves it null and sets only
	 * position.
	 */
	private String memberName;
	final CommentAdapter owner;
	int position;

	public PostCallback(CommentAdapter commentAdapter, int position) {
		owner = commentAdapter;
		this.position = position;
	}

	public PostCallback(CommentAdapter commentAdapter, String str) {
		owner = commentAdapter;
		memberName = str;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// The comment's author is compared with the current user's name to choose between the menu
		// and a reply.
		case R.id.tv_dynamic_comment_name: {
			// 点击回复

			if (owner.comments.get(position).memberName
					.equals(owner.memberName)) {
				// 是自己的名字,弹出删除的和复制的按钮
				owner.showCommentMenu(position, owner.comments);
			} else {
				owner.replyBar.setVisibility(View.VISIBLE);
				owner.replyNickname = owner.comments.get(position).memberNickname;
				owner.replyMemberName = owner.comments.get(position).memberName;

				owner.replyBar.setVisibility(View.VISIBLE);

				owner.replyNickname = owner.comments.get(position).memberNickname;
				owner.replyMemberName = owner.comments.get(position).memberName;

				EditText editText = (EditText) owner.replyBar
						.findViewById(R.id.faceEditText);

				try {
					// 进行回复的操作
					String replyName = AppUtils.appendNumber(
							owner.replyMemberName, owner.storeId);
					// 判断是否为好友关系
					List<String> names = EMContactManager.getInstance()
							.getContactUserNames();
					// For an Easemob contact, EaseUserUtils sets the hint. Otherwise the hint is
					// "回复" plus the nickname, or plus the member name when the nickname is empty
					// or "null".
					if (names.contains(replyName)) {
						// 是环信好友
						EaseUserUtils.setUserNickHint(owner.replyMemberName,
								editText);
					} else {
						// 不是环信好友
						if (!TextUtils.isEmpty(owner.replyNickname)
								&& !"null".equals(owner.replyNickname)) {

							editText.setHint("回复" + owner.replyNickname);
						} else {

							editText.setHint("回复" + owner.replyMemberName);

						}
					}

				} catch (Exception e) {
					// A failure while building the hint is only logged, and the send button below
					// is still wired.
					e.printStackTrace();
				}

				// 发送回复消息的按钮
				Button sendBtn = (Button) owner.replyBar
						.findViewById(R.id.sendBtn);
				// setOnClickListener replaces the button's earlier listener, so only the listener
				// for the most recently tapped comment stays attached.
				sendBtn.setOnClickListener(new CommentSendListener(this,
						editText));
			}

			break;
		}
		case R.id.tv_dynamic_comment_time: {
			// 点击回复人的名字
			if (owner.memberName.equals(memberName)) {

				// The current user's own name opens their own circle page. Any other name goes to
				// PersonalActivity as the membername extra.
				owner.context.startActivity(new Intent(owner.context,
						MyCircleActivity.class));
			} else {
				owner.context.startActivity(new Intent(owner.context,
						PersonalActivity.class).putExtra("membername",
						memberName));
			}

			break;
		}
		// This routes the same way as the commenter's name. Here memberName is the byname of the
		// person replied to.
		case R.id.tv_dynamic_comment_desc: {
			// 点击被回复人的名字
			if (owner.memberName.equals(memberName)) {

				owner.context.startActivity(new Intent(owner.context,
						MyCircleActivity.class));
			} else {
				owner.context.startActivity(new Intent(owner.context,
						PersonalActivity.class).putExtra("membername",
						memberName));
			}
			break;
		}
		}
	}

}
