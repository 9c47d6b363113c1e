/*
 * Shows a fixed array of drawable resource ids, one image row per id.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvano.benben380.R;

public class DrawableAdapter extends BaseAdapter {
    private Context context;
    private int[] drawableIds;

    public DrawableAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resource id itself, boxed as an Integer.
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawableViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawable_list_item, null);
            holder = new DrawableViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.drawable_image);
            convertView.setTag(holder);
        } else {
            holder = (DrawableViewHolder) convertView.getTag();
        }
        // The drawable is set as the background, so it is stretched to the view's bounds rather
        // than scaled by the ImageView's scale type. It is looked up from resources again on each
        // bind.
        holder.imageView.setBackgroundDrawable(context.getResources().getDrawable(drawableIds[position]));
        return convertView;
    }
}
