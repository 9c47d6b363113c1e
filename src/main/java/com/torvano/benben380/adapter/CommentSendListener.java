/*
 * Sends a reply typed into input on behalf of a PostCallback owner. Empty text shows a short
 * toast. Otherwise a reply with commentType "1" is built from the owner adapter's reply fields and
 * appended to its comments list, the reply bar is hidden, the list is refreshed, and sendReply
 * posts it with tag "insert" for the owner's position.
 */
package com.torvano.benben380.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torvano.benben380.domain.FriendsCircleDynamicBean;

class CommentSendListener implements View.OnClickListener {
    final PostCallback owner;
    private final EditText input;

    CommentSendListener(PostCallback owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String content = this.input.getText().toString();
        // The duration 0 used below is the value of Toast.LENGTH_SHORT.
        if (TextUtils.isEmpty(content))
            Toast.makeText(owner.owner.context, "随便说两句吧！",
                    0).show();
        else {
            // Each nested type is an inner class and needs an enclosing instance, so the outer
            // objects are created only to reach CommentDynamic.
            FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic commentDynamic = new FriendsCircleDynamicBean().new FriendsCircleDatas().new FriendsCircleDynamic().new CommentDynamic();
            commentDynamic.content = content;
            commentDynamic.byNickname = owner.owner.replyNickname;
            commentDynamic.byName = owner.owner.replyMemberName;
            commentDynamic.memberName = owner.owner.memberName;
            commentDynamic.memberNickname = owner.owner.myNickname;
            commentDynamic.commentType = "1";
            owner.owner.comments.add(commentDynamic);
            owner.owner.replyBar.setVisibility(View.GONE);
            owner.owner.notifyDataSetChanged();
            owner.owner.sendReply(owner.position, content, "insert");
            // The input is cleared last, after content has already been copied into the comment
            // and the request.
            this.input.setText("");
        }
    }
}
