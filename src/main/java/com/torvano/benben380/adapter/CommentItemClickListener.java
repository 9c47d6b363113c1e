/*
 * Handles taps on the name and content text views of a comment row built by
 * MyCircleCommentAdapter. Tapping a commenter or reply-target name opens the user's own circle
 * when that name equals the adapter's myName, and otherwise opens the personal page with the name
 * passed as the "membername" extra. Tapping the content of one's own comment shows the adapter's
 * copy/delete menu. Tapping someone else's comment shows the adapter's commentLayout, hides
 * replyLayout, sets a hint on the reply box and attaches a ReplySendListener, which later reads
 * this listener's position and view.
 */
package com.torvano.benben380.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.easeui.utils.EaseUserUtils;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.MyCircleActivity;
import com.torvano.benben380.activity.PersonalActivity;
import com.torvano.benben380.utils.AppUtils;

import java.util.List;

/**
 * The two constructors fill different fields. The name-based one leaves position and view unset,
 * and the position-based one leaves memberName null, so each instance only suits the view id the
 * adapter attaches it to.
 */
class CommentItemClickListener implements View.OnClickListener {

    final MyCircleCommentAdapter owner;
    int position;
    TextView view;
    private String memberName;

    public CommentItemClickListener(MyCircleCommentAdapter owner, int position, TextView view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    public CommentItemClickListener(MyCircleCommentAdapter owner, String memberName) {
        this.owner = owner;
        this.memberName = memberName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_commentname:
                if (this.owner.myName.equals(memberName)) {
                    Intent intent = new Intent(this.owner.context, MyCircleActivity.class);
                    this.owner.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.owner.context, PersonalActivity.class);
                    intent.putExtra("membername", memberName);
                    this.owner.context.startActivity(intent);
                }

                break;
            case R.id.tv_comment_replyname:
                if (this.owner.myName.equals(memberName)) {
                    Intent intent = new Intent(this.owner.context, MyCircleActivity.class);
                    this.owner.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.owner.context, PersonalActivity.class);
                    intent.putExtra("membername", memberName);
                    this.owner.context.startActivity(intent);
                }

                break;


            case R.id.tv_comment_content:// 评论和回复的按钮
                // The comment is looked up in the adapter's shared list when the tap happens, not
                // when the row was built.
                String name = this.owner.comments.get(position).memberName;
                if (name.equals(this.owner.myName)) {// 点击自己的评论，弹出复制/删除菜单
                    this.owner.showCommentMenu(position, this.owner.comments);
                } else {// 点击别人的友评论，回复
                    this.owner.commentLayout.setVisibility(View.VISIBLE);
                    this.owner.replyLayout.setVisibility(View.GONE);
                    final EditText etReply = (EditText) this.owner.commentLayout
                            .findViewById(R.id.et_reply);
                    final String membername = this.owner.comments.get(position).memberName;

                    final String nickName = this.owner.comments.get(position).memberNickname;
                    try {
                        // A contact id is the member name combined with the store id by
                        // AppUtils.appendNumber. Only when that id is in the chat contact list is
                        // the hint filled by EaseUserUtils.
                        String hxId = AppUtils.appendNumber(membername, this.owner.storeId);
                        List<String> usernames = EMContactManager.getInstance().getContactUserNames();

                        boolean isHave = usernames.contains(hxId);
                        if (isHave) {// 如果是好友，昵称常亮设值

                            EaseUserUtils.setUserNickHint(membername, etReply);// 好友用昵称常亮设置
                        } else {
                            // The literal text "null" counts as a missing nickname, so the hint
                            // falls back to the member name.
                            if (TextUtils.isEmpty(nickName) || "null".equals(nickName)) {
                                etReply.setHint("回复" + membername);

                            } else {
                                etReply.setHint("回复" + nickName);
                            }

                        }
                    } catch (Exception e) {
                        // A failure while choosing the hint is only logged, and the send button
                        // below is still wired.
                        e.printStackTrace();
                    }

                    final Button btnReplySend = (Button) this.owner.commentLayout
                            .findViewById(R.id.btn_comment_send);

                    // Each tap replaces the listener on the one shared send button, so the most
                    // recently tapped comment becomes the reply target.
                    ReplySendListener listener = new ReplySendListener(this, etReply);
                    btnReplySend.setOnClickListener(listener);// 点击确定按钮发送评论
                }
                break;

            default:
                break;
        }
    }
}
