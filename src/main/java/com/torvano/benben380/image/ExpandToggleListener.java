/*
 * Toggles one row's long text between its collapsed and full forms, using the ExpandableTextView
 * and button cached in that row's ViewHolder, and labels the button with the action the next click
 * will take.
 */
package com.torvano.benben380.image;

import android.view.View;

/**
 * 评论,"展开全文","收起"的按钮监听器
 *
 */
class ExpandToggleListener implements View.OnClickListener {
    final FriendsCircleAdapter2 adapter;

    private final ViewHolder holder;

    ExpandToggleListener(FriendsCircleAdapter2 adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        holder.content.collapsed = !holder.content.collapsed;
        holder.content.refreshText();//内容刷上去。
        holder.content.requestFocusFromTouch();//点击按钮，会获取焦点。
        if (holder.content.collapsed) {
            holder.expandButton.setText("展开全文");
        } else {
            holder.expandButton.setText("收起");
        }
    }
}
