/*
 * Adapter for the comments on the user's own circle post. It owns the comments list and the two
 * input bars that its listeners read and change directly. Each bound row gets
 * CommentItemClickListeners, and showCommentMenu wires copy and delete listeners. The constructor
 * wires the new-comment send button once, to NewCommentClickListener. Each server change posts
 * form fields to the friendgroup comment endpoint through BaseActivity.sendPost. Without a network
 * connection a toast is shown instead, while the listeners' local list changes still happen.
 */
package com.torvano.benben380.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.easeui.utils.EaseUserUtils;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.BaseActivity;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.MeCircleDynamicBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 自己的朋友圈评论信息的adapter
 */
public class MyCircleCommentAdapter extends BaseAdapter {

    /**
     * Listeners use package access to add to and remove from this list, and the positions they
     * hold index into it.
     */
    List<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic> comments;
    Context context;
    /**
     * commentLayout is the bar for replying to one comment, and replyLayout holds the new-comment
     * box. The listeners toggle the visibility of the two.
     */
    RelativeLayout commentLayout;
    RelativeLayout replyLayout;
    /**
     * This is compared with comment authors to decide between own-comment and other-comment
     * behaviour, and is sent as "membername".
     */
    String myName;
    /**
     * ReplySendListener uses this as the nickname on replies it creates.
     */
    String myId;
    /**
     * The store id is combined with member names by appendNumber to form contact ids, and is sent
     * as "storeid".
     */
    int storeId;
    /**
     * Handed to NewCommentClickListener as its friendId, which is sent as "friendid" for new
     * comments.
     */
    private String memberName;

    public MyCircleCommentAdapter(List<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic> comments,
                                  Context context, RelativeLayout commentLayout, RelativeLayout replyLayout, String memberName) {
        this.comments = comments;
        this.context = context;
        this.commentLayout = commentLayout;
        this.replyLayout = replyLayout;
        this.memberName = memberName;
        // These values are read once at construction, so later session changes are not seen by
        // this adapter.
        myName = UserSession.getInstance().getCurrentUserName();
        myId = BenBenDbManager.getInstance().loadNickname();
        storeId = BenBenApplication.getInstance().storeId;
        EditText etReply = (EditText) replyLayout.findViewById(R.id.et_mycomment_reply);
        final Button btReplySend = (Button) replyLayout.findViewById(R.id.btn_mycomment_reply_send);
        // replyLayout must contain both the input and the button, and this button is wired only
        // here.
        btReplySend.setOnClickListener(new NewCommentClickListener(this, etReply, context, comments, memberName));

    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every bind inflates a new row and attaches fresh listeners.
        View view = View.inflate(context, R.layout.item_circle_comment, null);
        TextView tvCommentContent = (TextView) view.findViewById(R.id.tv_comment_content);
        TextView tvCommentName = (TextView) view.findViewById(R.id.tv_comment_commentname);
        TextView tvReplyName = (TextView) view.findViewById(R.id.tv_comment_replyname);
        TextView tvReplay = (TextView) view.findViewById(R.id.tv_comment_reply);

        MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic comment = comments.get(position);
        String content = comment.content;
        String name = comment.memberName;
        String nickname = comment.memberNickname;
        String commentType = comment.commentType;
        String byName = comment.byName;
        String byNickName = comment.byNickname;
        // The author listener is attached before the type check so both plain comments and replies
        // can open the author.
        tvCommentName.setOnClickListener(new CommentItemClickListener(this, name));
        // Type "0" is a plain comment: the reply marker and target are hidden and the author is
        // shown by nickname or name. Any other type is shown as a reply with both names.
        if (commentType.equals("0")) {
            tvReplay.setVisibility(View.GONE);
            tvReplyName.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(nickname) && !"null".equals(nickname)) {
                tvCommentName.setText(nickname);
            } else {
                tvCommentName.setText(name);
            }
        } else {
            tvReplay.setVisibility(View.VISIBLE);
            tvReplyName.setVisibility(View.VISIBLE);

            try {
                int storeNo = BenBenApplication.getInstance().storeId;
                // The reply target's contact id is built the same way as in the listeners. A
                // contact gets the display name from EaseUserUtils, and anyone else falls back to
                // nickname, then member name.
                String byNameId = AppUtils.appendNumber(byName, storeNo);
                List<String> usernames = EMContactManager.getInstance().getContactUserNames();
                boolean isAdd = usernames.contains(byNameId);
                if (isAdd) {
                    EaseUserUtils.setUserNick(byName, tvReplyName);
                } else {
                    if (!TextUtils.isEmpty(byNickName) && !"null".equals(byNickName)) {
                        tvReplyName.setText(byNickName);
                    } else {
                        tvReplyName.setText(byName);
                    }
                }
                // In replies the author gets the same contact check. Plain comments skip it and
                // always use the comment's own nickname or name.
                boolean isAddMyCommentName = usernames.contains(AppUtils.appendNumber(name, storeNo));
                if (isAddMyCommentName) {
                    EaseUserUtils.setUserNick(name, tvCommentName);
                } else {
                    if (!TextUtils.isEmpty(nickname) && !"null".equals(nickname)) {
                        tvCommentName.setText(nickname);
                    } else {
                        tvCommentName.setText(name);
                    }
                }

            } catch (Exception e1) {
                // On failure the name views keep whatever text the freshly inflated layout has.
                e1.printStackTrace();
            }


        }

        tvCommentContent.setText(content);
        // This listener carries the position, which is resolved against the list when the tap
        // happens.
        tvCommentContent.setOnClickListener(new CommentItemClickListener(this, position, tvCommentContent));
        tvReplyName.setOnClickListener(new CommentItemClickListener(this, byName));

        return view;
    }

    // 发表评论
    protected void sendComment(String mlContent, String membername,
                               String friendid, String commentid, String tag) {
        boolean b = AppUtils.isNetworkConnected(context);
        if (b) {
            // The body always carries myName, tag "insert" and comment_type "0", along with the
            // given friendid, commentid and content.
            RequestParams params = new RequestParams();
            params.addBodyParameter("membername", myName);
            params.addBodyParameter("friendid", friendid);
            params.addBodyParameter("commentid", commentid);
            params.addBodyParameter("content", mlContent);
            params.addBodyParameter("tag", "insert");
            params.addBodyParameter("storeid", storeId + "");
            params.addBodyParameter("comment_type", "0");
            BaseActivity.sendPost("http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=comment", params);
        } else {
            // The context is cast to Activity here, so the adapter must be built with an Activity.
            AppUtils.showToast((Activity) context, context.getResources().getString(R.string.network_tishi));
        }
    }

    void showCommentMenu(final int postion, final List<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic> comments) {
        // show() runs before setContentView because an AlertDialog installs its own content when
        // shown, which would replace a layout set earlier. The cancel and exit views of
        // exit_account_dialog are relabelled as copy and delete.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.exit_account_dialog);

        TextView copy = (TextView) window.findViewById(R.id.cancel);
        copy.setText("复制");

        copy.setOnClickListener(new CopyCommentListener(this, comments, postion, dialog));
        TextView delete = (TextView) window.findViewById(R.id.exit);
        delete.setText("删除");

        delete.setOnClickListener(new DeleteCommentListener(this, postion, comments, dialog));

    }

    final void deleteComment(int position, List<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic> comments) {
        // updateComment reads the ids and content from comments.get(position), so it must run
        // before the removal shifts the indexes. The caller passes this adapter's own list, so
        // both steps act on the same comment.
        updateComment(position, "del");
        comments.remove(position);
        notifyDataSetChanged();
    }

    public void sendReply(int position, String content, String tag) {
        boolean network = AppUtils.isNetworkConnected(context);
        if (network) {
            RequestParams params = new RequestParams();
            // The comment at position is the reply target. Its author becomes byname and
            // bynickname, and its commentId and friendId are reused, so replying to a comment by
            // "a" sends byname "a".
            MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic comment = comments.get(position);
            String byName = comment.memberName;
            String commentId = comment.commentId;
            String friendId = comment.friendId;
            String friendgroupId = comment.friendId;
            String byNickName = comment.memberNickname;
            params.addBodyParameter("membername", myName);
            params.addBodyParameter("friendid", friendId);
            params.addBodyParameter("commentid", commentId);
            params.addBodyParameter("content", content);
            params.addBodyParameter("tag", tag);
            params.addBodyParameter("comment_type", "1");
            params.addBodyParameter("byname", byName);
            params.addBodyParameter("bynickname", byNickName);
            params.addBodyParameter("storeid", storeId + "");
            BaseActivity.sendPost("http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=comment", params);
        } else {
            AppUtils.showToast((Activity) context, context.getResources().getString(R.string.network_tishi));
        }
    }

    public void updateComment(int position, String tag) {
        boolean network = AppUtils.isNetworkConnected(context);
        if (network) {

            RequestParams params = new RequestParams();
            // Sends the stored comment at position with the given tag and comment_type "0".
            // deleteComment passes "del".
            MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic comment = comments.get(position);
            String content = comment.content;
            String friendId = comment.friendId;
            String friendgroupId = comment.friendId;
            String commentId = comment.commentId;
            params.addBodyParameter("membername", myName);
            params.addBodyParameter("friendid", friendId);
            params.addBodyParameter("commentid", commentId);
            params.addBodyParameter("content", content);
            params.addBodyParameter("tag", tag);
            params.addBodyParameter("comment_type", "0");
            BaseActivity.sendPost("http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=comment", params);
        } else {
            AppUtils.showToast((Activity) context, context.getResources().getString(R.string.network_tishi));
        }
    }

}
