/*
 * Holds one post row's views. ExpandToggleListener reads contentText and expandToggle from it, so
 * both are filled before the listener is attached.
 */
package com.torvano.benben380.adapter;

import android.widget.TextView;

import com.torvano.benben380.image.NoScrollGridView;
import com.torvano.benben380.view.ExpandableTextView;

public class DynamicViewHolder2 {
    final DynamicListAdapter owner;
    public TextView dayText; // 日
    public TextView monthText; // 月
    public ExpandableTextView contentText; // 内容视图
    public TextView expandToggle; // 收起/展开切换
    public NoScrollGridView imageGrid; // 图片网格

    public DynamicViewHolder2(DynamicListAdapter owner) {
        this.owner = owner;
    }
}
