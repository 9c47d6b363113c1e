package com.torvano.benben380.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 申请与通知ViewHolder
 */
class InviteViewHolder {
    /**
     * Built once per inflated row_invite_msg view and kept as its tag for reuse.
     */
    ImageView avatarImage;// 用户头像
    TextView reasonText; // 原因
    TextView nameText;// 昵称
    Button acceptButton;// 同意按钮
    Button refuseButton;// 拒绝按钮
    LinearLayout groupLayout;// 群信息的Layout，有群id时显示
    TextView groupNameText;// 群名
}
