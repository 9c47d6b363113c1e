/*
 * Lists monthly call-time refunds, one text line per MonthsSendDatas giving the month number and
 * the minutes returned.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.MonthsSendBean.MonthsSendDatas;

import java.util.List;

public class MonthsSendAdapter extends BaseAdapter {
    private Context context;
    private List<MonthsSendDatas> items;

    public MonthsSendAdapter(Context context, List<MonthsSendDatas> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        // The list is read directly, so it must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthsSendViewHolder holder;
        if (convertView == null) {
            // Reuses the wallet profit row layout; only refund_text is bound.
            convertView = LayoutInflater.from(context).inflate(R.layout.wallet_profit_list_item, null);
            holder = new MonthsSendViewHolder(this);
            holder.refundText = (TextView) convertView.findViewById(R.id.refund_text);
            convertView.setTag(holder);
        } else {
            holder = (MonthsSendViewHolder) convertView.getTag();
        }


        MonthsSendDatas datas = items.get(position);

        String minute = datas.minute;
        // An empty minute, or the literal text "null", is shown as 0 minutes. For months 3 and
        // minute "" the line reads 第3个月返还0分钟的话费.
        if (TextUtils.isEmpty(minute) || "null".equals(minute)) {
            holder.refundText.setText("第" + datas.months + "个月返还0分钟的话费");
        } else {
            // Otherwise the raw minute string goes in unchanged: minute "30" in month 2 gives
            // 第2个月返还30分钟的话费.
            holder.refundText.setText("第" + datas.months + "个月返还" + datas.minute + "分钟的话费");
        }
        return convertView;
    }
}
