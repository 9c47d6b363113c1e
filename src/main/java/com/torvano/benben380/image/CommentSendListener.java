/*
 * Handles the send button of the shared comment box. When the typed text is non-empty, it adds a
 * local comment to the dynamic at adapter.position and refreshes the list. It then posts the
 * comment to the server, hides the box and clears the input.
 */
package com.torvano.benben380.image;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.FriendsCircleDynamicBean;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic;

import java.util.List;

class CommentSendListener implements View.OnClickListener {

	final FriendsCircleAdapter adapter;

	private final EditText input;

	CommentSendListener(FriendsCircleAdapter context, EditText input) {
		this.adapter = context;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		String comment = input.getText().toString();
		// Empty input only shows a toast; nothing is added, sent or cleared.
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(adapter.context, "随便说两句吧!!!！", Toast.LENGTH_SHORT).show();
		} else {

			FriendsCircleDynamic.CommentDynamic commentDynamic = new FriendsCircleDynamicBean().new FriendsCircleDatas()
					.new FriendsCircleDynamic().new CommentDynamic();

			// The comment is added to the dynamic's own list before the request is made, so the
			// row shows it without waiting for the server.
			List<FriendsCircleDynamic.CommentDynamic> comments = adapter.dynamics.get(adapter.position).comment;
			commentDynamic.memberNickname = BenBenDbManager.getInstance().loadNickname();
			commentDynamic.memberName = adapter.memberName;
			commentDynamic.content = comment;
			commentDynamic.commentId = "0";
			commentDynamic.commentType = "0";
			comments.add(commentDynamic);
			// Refreshing rebuilds the rows, so each row's CommentAdapter picks up the new entry.
			adapter.notifyDataSetChanged();
			// 8.发送请求回复评论
			adapter.sendComment(comment, adapter.memberName, adapter.friendId, "", "insert");
			// The box is hidden and emptied only after a successful add, so typed text survives
			// the empty-input toast.
			adapter.commentBox.setVisibility(View.GONE);
			input.setText("");

		}

	}
}
