/*
 * Handles clicks on rows of FriendsCircleAdapter, dispatching by view id the same way
 * DynamicActionListener does. It covers delete confirmation, opening the poster's page, like
 * toggling, showing the comment box, and the expand or collapse toggle of long text. Each
 * constructor fills only the fields its views need. The like branch updates the icon, the counter
 * text and the dynamic object at once, then hands friendId, the flag and the position to
 * adapter.loadLikes.
 */
package com.torvano.benben380.image;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.activity.MyCircleActivity;
import com.torvano.benben380.activity.PersonalActivity;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic;
import com.torvano.benben380.view.ExpandableTextView;

public class DynamicClickListener implements View.OnClickListener {


    private int position;
    private ExpandableTextView expandableText;
    private TextView expandButton;
    /**
     * 精华数
     */
    private TextView countView;
    /**
     * 精华图标
     */
    private ImageView likeIcon;
    /**
     * 是否被点亮赞
     */
    private String likeState;

    /**
     * 精华数量
     */
    private int likeCount;
    final FriendsCircleAdapter adapter;

    /**
     * Used for the like layout; likeCount and likeState start as the values shown when the row was
     * bound and are changed in place on each click.
     */
    public DynamicClickListener(FriendsCircleAdapter adapter, int position, ImageView likeIcon, TextView countView, int likeCount, String likeState) {
        this.adapter = adapter;
        this.position = position;
        this.countView = countView;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.likeState = likeState;

    }

    /**
     * For the delete, avatar and comment views; the like and expand fields stay null.
     */
    public DynamicClickListener(FriendsCircleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * 点击"收起","展开全文"的监听器
     * @param adapter
     * @param expandButton
     * @param expandableText
     */
    public DynamicClickListener(FriendsCircleAdapter adapter, TextView expandButton, ExpandableTextView expandableText) {
        // position stays 0 in this form, and onClick reads dynamics at position before the switch,
        // so the list must hold at least one item for this toggle.
        this.adapter = adapter;
        this.expandButton = expandButton;
        this.expandableText = expandableText;
    }


    @Override
    public void onClick(View v) {
        // Read on every click before the id is checked; position must be a valid index into
        // adapter.dynamics.
        String friendId = adapter.dynamics.get(position).friendId;
        switch (v.getId()) {
            case R.id.deleteLayout:
                adapter.confirmDelete(position);
                break;
            case R.id.app_dynamic_head:
                // Compared with adapter.memberName: the user's own name opens MyCircleActivity
                // with no extras, and any other name opens PersonalActivity with the name under
                // "membername".
                String clickedUser = adapter.dynamics.get(position).memberName;

                //如果是自己的话，打开个人动态
                if (clickedUser.equals(adapter.memberName)) {
                    Intent intent = new Intent(adapter.context, MyCircleActivity.class);
                    adapter.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(adapter.context, PersonalActivity.class);
                    intent.putExtra("membername", clickedUser);
                    adapter.context.startActivity(intent);
                }
                break;
            // Any value other than "0" is treated as liked. Example: likeCount 3 with state "0"
            // shows 4, stores "1" and sets pendingIndex 1; the next click restores 3, "0" and 0.
            case R.id.ll_praise:
                //点赞响应,默认是没有被点赞的
                if (likeState.equals("0")) {
                    FriendsCircleDynamic friendsCircleDynamic = adapter.dynamics.get(position);
                    likeIcon.setImageResource(R.drawable.like_number);
                    adapter.pendingIndex = 1;
                    //设置精华加1
                    likeCount++;
                    //设置为已经被点赞
                    likeState = "1";
                    //同时更新后台对象
                    friendsCircleDynamic.isShowLike = likeState;
                    friendsCircleDynamic.likeCount = likeCount;

                    countView.setText(likeCount + "");
                    //发送点赞请求
                    adapter.loadLikes(friendId, adapter.pendingIndex, position);
                } else {
                    //正常情况下是点赞状态，执行取消点赞操作
                    FriendsCircleDynamic friendsCircleDynamic = adapter.dynamics.get(position);
                    likeIcon.setImageResource(R.drawable.like_tars_n);
                    adapter.pendingIndex = 0;
                    likeCount--;

                    //设置为取消点赞状态
                    likeState = "0";
                    friendsCircleDynamic.isShowLike = likeState;
                    friendsCircleDynamic.likeCount = likeCount;
                    countView.setText(likeCount + "");
                    //发送取消点赞请求
                    adapter.loadLikes(friendId, adapter.pendingIndex, position);
                }


                break;
            case R.id.praiseLayout:
                // Stores the target dynamic's friendId and position on the adapter before the
                // comment box appears, so a later send can use them.
                adapter.friendId = adapter.dynamics.get(position).friendId;
                adapter.position = position;
                //显示评论框
                adapter.commentBox.setVisibility(View.VISIBLE);

                break;
            // Flips the collapsed flag, redraws the text, then labels the button from the new
            // state; this case has no break and falls into default, which only breaks.
            case R.id.tv_item_app_question_unfold:
                //点击"收起","展开全文"的事件监听器
                expandableText.collapsed = !expandableText.collapsed;
                expandableText.refreshText();
                expandableText.requestFocusFromTouch();
                if (expandableText.collapsed) {
                    expandButton.setText("展开全文");
                } else {
                    expandButton.setText("收起");
                }
            default:
                break;
        }
    }

}
