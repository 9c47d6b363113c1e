package com.torvano.benben380.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one call-log row, looked up once when the row inflates.
 */
class PhoneRecordViewHolder {
    ImageView typeIcon;  // 来电、去电 类型图标
    TextView nameText;   // 姓名
    TextView numberText; // 电话号码
    TextView dateText;   // 来电、去电 时间
    ImageView callIcon;  // 拔打电话图标
}
