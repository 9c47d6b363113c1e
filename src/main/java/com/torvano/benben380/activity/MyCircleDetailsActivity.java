/*
 * Shows one circle post: author, text with an expand toggle, time, image grid, like state and
 * comments. The post arrives as a serialized MeCircleDynamic under the "meCircleDynamic" extra.
 * onCreate copies its fields into members, and ViewUtils.inject binds the annotated views before
 * bindData fills them. All user actions go through onClick. Sending a comment appends it locally
 * and posts it, the like toggle flips the local flag and count and posts the new state, and delete
 * first asks for confirmation. Local changes are shown without waiting for the server's reply.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.chat.EMContactManager;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.exceptions.EaseMobException;
import com.torvano.benben380.R;
import com.torvano.benben380.adapter.MyCircleCommentAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.MeCircleDynamicBean;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic;
import com.torvano.benben380.image.ImageGridAdapter;
import com.torvano.benben380.image.ImagePagerActivity;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.ExpandableTextView;
import com.torvano.benben380.view.commentListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 朋友圈详情界面，主要分为动态，评论，点赞三部分
 * 评论可以添加，动态可以删除
 *
 */
public class MyCircleDetailsActivity extends BaseActivity implements OnClickListener {
    /**
     * Given to the comment adapter together with replyLayout.
     */
    @ViewInject(R.id.bottom_pop_commit)
    private RelativeLayout bottomLayout;
    @ViewInject(R.id.jiange_adapter_list)
    private RelativeLayout replyLayout;
    @ViewInject(R.id.circle_discuss_view)
    private EditText commentEdit;
    @ViewInject(R.id.pop_backto)
    private Button sendButton;

    @ViewInject(R.id.avatar_imageview)
    private ImageView avatarView;// 头像
    @ViewInject(R.id.speak_title)
    private TextView nameView;// 用户名
    @ViewInject(R.id.speak_content)
    private ExpandableTextView contentView;// 动态内容
    @ViewInject(R.id.speak_time)
    private TextView timeView;// 动态时间
    @ViewInject(R.id.speak_pic)
    private GridView imageGrid;// 动态图片
    @ViewInject(R.id.listview_Comment)
    private commentListView commentList;// 评论列表
    @ViewInject(R.id.expandable_text)
    private TextView expandView;// 伸缩文本框
   
    @ViewInject(R.id.span_del)
    private LinearLayout deleteLayout; //删除动态布局
    @ViewInject(R.id.likeImag)
    private ImageView likeIcon; //点赞图标
    @ViewInject(R.id.likeName)
    private TextView likeCountView; //点赞数
    @ViewInject(R.id.span_like)
    private LinearLayout likeLayout; //点赞布局
    /**
     * The same list object as the incoming post's comment field, and the comment adapter is built
     * over it. New comments are appended here only locally.
     */
    private List<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic> comments;
    private MyCircleCommentAdapter commentAdapter;
    private String content;
    /* 动态内容 */
    private String images;// 朋友圈图片
    private String authorId;// 发送动态的人
    private String time;// 动态时间
    String tag;
    private String nickname;
    private String avatar;
    /**
     * Holds the post's memberId, which is combined with images to build the image URLs.
     */
    private String imageTag;
    private int likeCount; //点赞数
    /**
     * String flag from the post. The click toggle treats "0" as not yet liked and any other value
     * as liked.
     */
    private String likedFlag; //是否已点赞
    private String username;
    private String dynamicId; //动态id
    /**
     * Read from the "position" extra, defaulting to 0 when absent.
     */
    int position;
    private Context context;
    private int storeId;
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_speak_layout);
        context = this;
        storeId = BenBenApplication.getInstance().storeId;
        username = UserSession.getInstance().getCurrentUserName();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The caller must put a MeCircleDynamic under this key. Otherwise circleDynamic is null
        // and the field copies below fail.
        MeCircleDynamic circleDynamic = (MeCircleDynamic) getIntent().getSerializableExtra("meCircleDynamic");
        comments = circleDynamic.comment;
        content = circleDynamic.friendDynamic;
        images = circleDynamic.friendPhotos;
        authorId = circleDynamic.memberName;
        time = circleDynamic.time;
        nickname = circleDynamic.memberNickname;
        avatar = circleDynamic.memberAvatar;
        imageTag = circleDynamic.memberId;
        likeCount = circleDynamic.likeCount;
        likedFlag = circleDynamic.isShowLike;

        position = getIntent().getIntExtra("position", 0);
        dynamicId = circleDynamic.friendId;
        tag = getIntent().getStringExtra("Tag");
        // Must run before bindData, because the @ViewInject fields stay null until injected.
        ViewUtils.inject(this);
        bindData();
    }

    /**
     * 主要是绑定数据，同时处理点击事件
     */
    private void bindData() {

        // Delete is shown only when the author equals the current user. The literal string "null"
        // counts as no author.
        if ("null".equals(authorId)) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            if (authorId.equals(username)) {
                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.GONE);
            }
        }

        String avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatar;
        // A null avatar shows the placeholder. Any other value, including "null" as text, is
        // loaded from the built URL.
        if (avatar != null) {
            ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
        } else {
            avatarView.setImageResource(R.drawable.avatar_bg_not);
        }

        // Contact names are checked using the id that AppUtils.appendNumber builds from the author
        // and store id. The nickname helper is given the plain author id.
        String tempId = AppUtils.appendNumber(authorId, storeId);

        // Contacts get their nickname from the chat UI helper. Other authors show the post's
        // nickname, or the author id when that is null. A failed contact lookup uses the same
        // fallback.
        try {
            List<String> friendIds = EMContactManager.getInstance().getContactUserNames();
            if (friendIds.contains(tempId)) {
                EaseUserUtils.setUserNick(authorId, nameView);
            } else {
                if (nickname == null) {
                    nameView.setText(authorId);
                } else {
                    nameView.setText(nickname);
                }
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
            nameView.setText(nickname == null ? authorId : nickname);
        }
        contentView.setText(content);

        // 内容超出收起长度时才显示展开按钮
        if (contentView.maxLength < contentView.fullText.length()) {
            expandView.setVisibility(View.VISIBLE);
        } else {
            expandView.setVisibility(View.GONE);
        }

        expandView.setOnClickListener(this);

        // The raw time field is turned into display text before it is shown.
        String date = AppUtils.formatTimestamp(time);
        timeView.setText(date);
        // The grid is made visible only when at least one URL is built, and the same array feeds
        // both the grid and the click listener.
        String[] urls = AppUtils.buildImageUrls(images, imageTag);
        if (urls != null && urls.length > 0) {
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setAdapter(new ImageGridAdapter(urls, this));
            imageGrid.setOnItemClickListener(new CircleItemClickListener(MyCircleDetailsActivity.this, urls));
        }
        // The cz_dz21 icon means not liked and the cz_dz22 icon means liked, matching the toggle
        // in onClick.
        if ("null".equals(likedFlag)) {
            likeIcon.setBackgroundResource(R.drawable.cz_dz22);
        } else {
            if (likedFlag.equals("0")) {
                likeIcon.setBackgroundResource(R.drawable.cz_dz21);
            } else {
                likeIcon.setBackgroundResource(R.drawable.cz_dz22);
            }
        }

        likeLayout.setOnClickListener(this);
        likeCountView.setText(likeCount + "");
        deleteLayout.setOnClickListener(this);

        // Because the adapter shares comments, appending to that list and calling
        // notifyDataSetChanged is enough to show a new row.
        commentAdapter = new MyCircleCommentAdapter(comments, context, replyLayout, bottomLayout, dynamicId);
        commentList.setAdapter(commentAdapter);
        sendButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }
   
    /**
     * 删除动态
     */
    protected void confirmDelete() {
        // The negative button has no listener, so it only dismisses the dialog. The positive one
        // hands off to DeleteDynamicListener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("确定删除吗？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DeleteDynamicListener(this));
        dialog.show();
    }
    /**
     * 向网络发送删除动态的请求
     */
    protected void deleteDynamic() {
        // Sends the current user, store id and post id, and EmptyCallback receives the reply.
        // Offline, it shows a toast and sends nothing.
        if (AppUtils.isNetworkConnected(this)) {
            String result = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=del_friendid&membername="
                    + username + "&storeid=" + storeId + "&friendid=" + dynamicId;
            sendGet(result, new EmptyCallback(this));
        } else {
            AppUtils.showToast(this, getResources().getString(R.string.content_nonetwork));
        }
    }

    /**
     * 跳转至图片浏览页面
     *
     * @param index 要浏览的图片索引
     * @param urls  动态图片地址集合
     */
    void openImagePager(int index, String[] urls) {
        // Passes the whole URL array and the tapped index so the pager opens at that image.
        Intent intent = new Intent(MyCircleDetailsActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        startActivity(intent);
    }
    /**
     * 请求网络，对此条动态点赞或取消赞
     * @param tag 1为点赞，0为取消赞
     */
    protected void requestLike( int tag ) {
        // showtag carries the tag argument (1 or 0) as text, along with the user, post id and
        // store id.
        if (AppUtils.isNetworkConnected(context)) {
            RequestParams params = new RequestParams();
            // Reads the user name and store id again from the session and application instead of
            // the fields.
            String username = UserSession.getInstance().getCurrentUserName();

            int storeid = BenBenApplication.getInstance().storeId;
            params.addBodyParameter("membername", username);
            params.addBodyParameter("friendid", dynamicId);
            params.addBodyParameter("showtag", tag + "");
            params.addBodyParameter("storeid", storeid + "");
            String url = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=showlike";
            sendPost(url, params);
        } else {
            AppUtils.showToast((Activity) context, context.getResources().getString(R.string.content_nonetwork));

        }
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Empty text shows a toast and sends nothing. Otherwise the comment is shown locally
        // first, then posted, and the input box is cleared.
        case R.id.pop_backto:
            try {
                String comment = commentEdit.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(context, "随便说两句吧!!!！", Toast.LENGTH_SHORT).show();
                } else {
                    // Each nested type is an inner class, so an enclosing instance must be created
                    // at every level before a CommentDynamic can exist.
                    CommentDynamic commentDynamic = new MeCircleDynamicBean().new MeCircleDatas().new MeCircleDynamic().new CommentDynamic();
                    commentDynamic.memberNickname = BenBenDbManager.getInstance().loadNickname();
                    commentDynamic.commentType = "0";
                    commentDynamic.content = comment;
                    commentDynamic.memberName = username;
                    comments.add(commentDynamic);//手机评论当做数据驱动刷新，而不更新数据库
                    commentAdapter.notifyDataSetChanged();
                    // The comment id is empty because this is a new top-level comment, not a
                    // reply.
                    sendComment(comment, username, dynamicId, "", "insert");
                    commentEdit.setText("");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            break;
        case R.id.pop_cancel:
            finish();
            break;
        case R.id.span_del:
            confirmDelete();
            break;
        case R.id.expandable_text:
            // Flips the collapsed state and redraws the text. The toggle is then relabelled to
            // expand or collapse to match.
            contentView.collapsed = !(contentView.collapsed);
            contentView.refreshText();
            contentView.requestFocusFromTouch();
            if (contentView.collapsed) {
                expandView.setText("展开全文");
            } else {
                expandView.setText("收起");
            }
            break;
        case R.id.span_like:
            // Example: flag "0" with count 3 becomes flag "1" with count 4 and sends 1. A second
            // tap returns it to "0" and 3 and sends 0.
            if (likedFlag.equals("0")) {
                likeIcon.setBackgroundResource(R.drawable.cz_dz22);
                likedFlag = "1";
                likeCount = likeCount + 1;
                requestLike(1);
            } else {
                likeIcon.setBackgroundResource(R.drawable.cz_dz21);
                likedFlag = "0";
                likeCount = likeCount - 1;
                requestLike(0);
            }
            likeCountView.setText(likeCount + "");
            break;
        default:
            break;
        }
    }

    /**
     * 发送评论网络的请求
     *
     * @param content   要评论的内容
     * @param username  发送人用户名
     * @param dynamicId 要评论动态的id
     * @param commentId 评论id（可空）
     * @param tag       发送请求的方式（）
     */
    protected void sendComment(String content, String username, String dynamicId, String commentId, String tag) {
        // The request body uses the activity's username and storeId fields, the given content,
        // post id and comment id, with the tag fixed to insert and comment type 0. Offline, only a
        // toast is shown.
        if (AppUtils.isNetworkConnected(context)) {
            RequestParams params = new RequestParams();
           
            params.addBodyParameter("membername", this.username);
            params.addBodyParameter("friendid", dynamicId);
            params.addBodyParameter("commentid", commentId);
            params.addBodyParameter("content", content);
            params.addBodyParameter("tag", "insert");
            params.addBodyParameter("storeid", storeId + "");
            params.addBodyParameter("comment_type", "0");
            String url = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=comment";
            sendPost(url, params);
        } else {
            AppUtils.showToast((Activity) context, context.getResources().getString(R.string.content_nonetwork));

        }
    }
}
