/*
 * Implements the send button of the new-comment bar. Empty text shows a toast. Otherwise a
 * top-level comment with type "0" by the current user is appended to the list the adapter shares,
 * the list is refreshed, sendComment posts it with friendId, and the input is cleared.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.MeCircleDynamicBean;

import java.util.List;

class NewCommentClickListener implements View.OnClickListener {
    final MyCircleCommentAdapter owner;
    private final EditText input;
    private final String friendId;
    private final Context context;
    /**
     * The adapter passes its own comments list, so an addition here appears as a new row after the
     * refresh.
     */
    private final List comments;

    NewCommentClickListener(MyCircleCommentAdapter owner, EditText input, Context context, List comments, String friendId) {
        this.owner = owner;
        this.input = input;
        this.context = context;
        this.comments = comments;
        this.friendId = friendId;
    }

    @Override
    public void onClick(View view) {
        try {
            String str = this.input.getText().toString();

            if (TextUtils.isEmpty(str)) {
                Toast.makeText(this.context, "随便说两句吧!!!", Toast.LENGTH_SHORT).show();
            } else {
                MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic
                        commentDynamic = new MeCircleDynamicBean().new MeCircleDatas().new MeCircleDynamic().new CommentDynamic();
                // The nickname is read from the database on each click, while the author name
                // comes from the adapter's cached myName.
                commentDynamic.memberNickname = BenBenDbManager.getInstance()
                        .loadNickname();
                commentDynamic.memberName = owner.myName;
                commentDynamic.content = str;
                commentDynamic.commentType = "0";
                this.comments.add(commentDynamic);
                owner.notifyDataSetChanged();
                // The commentid is empty because the new comment has no server id yet.
                owner.sendComment(str, owner.myName, this.friendId, "", "insert");
                this.input.setText("");
            }
        } catch (Exception e) {
            // Any exception is only logged, and a failure before the last step leaves the typed
            // text in place.
            e.printStackTrace();
        }
    }
}
