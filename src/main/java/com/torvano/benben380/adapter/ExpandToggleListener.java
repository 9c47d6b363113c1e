/*
 * Flips the bound post text between collapsed and expanded, re-renders it with refreshText, and
 * relabels the toggle to offer the opposite action. The label is chosen after the flip, so it
 * matches the new state.
 */
package com.torvano.benben380.adapter;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
    private final DynamicViewHolder2 holder;
    final DynamicListAdapter owner;

    ExpandToggleListener(DynamicListAdapter adapter, DynamicViewHolder2 holder) {
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.contentText.collapsed = !holder.contentText.collapsed;
        holder.contentText.refreshText();
        holder.contentText.requestFocusFromTouch();

        if (holder.contentText.collapsed) {
            holder.expandToggle.setText("展开全文");
        } else {
            holder.expandToggle.setText("收起");
        }
    }
}
