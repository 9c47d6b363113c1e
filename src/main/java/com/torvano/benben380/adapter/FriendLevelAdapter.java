/*
 * Lists three fixed ally levels. Each row shows a level title next to the entry at the same index
 * in values, and rows are reused through a RowHolder stored as the view tag.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvano.benben380.R;

import java.util.List;

public class FriendLevelAdapter extends BaseAdapter {

    private Context context;
    private String[] levels = {"一级盟友", "二级盟友", "三级盟友"};
    private List<String> values;

    public FriendLevelAdapter(Context context, List<String> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        // The count comes from the fixed levels array, not from values, so values needs at least
        // three entries or getView throws at the first missing index.
        return levels.length;
    }

    @Override
    public Object getItem(int position) {
        return levels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_list_textview_textview, null);
            holder = new RowHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.ttext);
            holder.subtitleText = (TextView) convertView
                    .findViewById(R.id.stext);

            // The holder is stored as the tag so that the else branch can reuse the views already
            // found.
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        holder.titleText.setText(levels[position]);
        // Row 0 pairs the first level title with values.get(0), and so on up to row 2.
        holder.subtitleText.setText(values.get(position));

        return convertView;
    }
}
