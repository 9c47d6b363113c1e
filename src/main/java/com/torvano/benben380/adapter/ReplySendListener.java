/*
 * Implements the send button of the bar opened by tapping someone else's comment. The owner
 * CommentItemClickListener's position selects the reply target in the adapter's list. A reply with
 * type "1" addressed to that comment's author is appended and posted through sendReply, and the
 * bars are swapped back.
 */
package com.torvano.benben380.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torvano.benben380.domain.MeCircleDynamicBean;

class ReplySendListener implements View.OnClickListener {
    final CommentItemClickListener owner;
    private final EditText input;

    ReplySendListener(CommentItemClickListener owner,EditText input) {
        this.owner=owner;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String str = this.input.getText().toString();
        // 下面是我自己加载 comments,每次更新就新增一条
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(this.owner.owner.context, "随便说两句吧！", Toast.LENGTH_SHORT).show();
        } else {
            MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic
                    commentDynamic = new MeCircleDynamicBean().new MeCircleDatas().new MeCircleDynamic().new CommentDynamic();
            commentDynamic.content=str;
            // The target is read before the new reply is appended. The append goes to the end of
            // the list, so position still points at the target.
            String byName = this.owner.owner.comments.get(owner.position).memberName;
            String byNickName =this.owner.owner.comments.get(owner.position).memberNickname;
            // The nickname comes from the adapter's myId, the value loaded by loadNickname.
            commentDynamic.memberNickname= owner.owner.myId;
            commentDynamic.memberName = owner.owner.myName;
            commentDynamic.byName = byName;
            commentDynamic.byNickname = byNickName;
            commentDynamic.commentType="1";
            this.owner.owner.comments.add(commentDynamic);
            this.owner.view.setText(str);
            this.owner.owner.notifyDataSetChanged();
            // sendReply reads the same position again to take the target's commentId, friendId and
            // author for the request.
            this.owner.owner.sendReply(this.owner.position, str, "insert");
            // This reverses the tap: the reply-to-comment bar is hidden and the new-comment bar is
            // shown again.
            this.owner.owner.commentLayout.setVisibility(View.GONE);
            this.owner.owner.replyLayout.setVisibility(View.VISIBLE);
            this.input.setText("");
        }
    }
}
