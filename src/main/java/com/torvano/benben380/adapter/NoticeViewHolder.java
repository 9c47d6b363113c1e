package com.torvano.benben380.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 消息通知ViewHolder
 */
class NoticeViewHolder {
    /**
     * Built once per inflated list_item_toppandl view and reused through the view's tag.
     */
    TextView timeText;  // 时间
    TextView titleText; // 标题
    TextView contentText; // 内容
    TextView linkText; // 点击查看详情
    ImageView iconImage; // 图标
    ImageView pictureImage; // 图片
    ImageView linkArrow; // 箭头
    RelativeLayout linkLayout; // 点击内部的Layout
}
