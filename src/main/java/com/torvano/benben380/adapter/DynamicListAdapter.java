/*
 * Lists a member's posts (MeCircleDynamic), each with day and month labels, expandable text and an
 * image grid. getView formats the timestamp, binds the text and shows a collapse toggle only for
 * long text. It also builds image URLs from the photo id string and the member id. Each bind
 * installs new listeners tied to the current holder and URL array. Tapping a grid cell calls
 * openImagePager, which starts ImagePagerActivity at that index.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic;
import com.torvano.benben380.image.ImagePagerActivity;
import com.torvano.benben380.image.NoScrollGridView;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.view.ExpandableTextView;

import java.util.ArrayList;

public class DynamicListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MeCircleDynamic> dynamics;

    public DynamicListAdapter(Context context, ArrayList<MeCircleDynamic> dynamics) {
        this.context = context;
        this.dynamics = dynamics;
    }

    /**
     * Leaves the context and the list null; getCount then reports 0.
     */
    public DynamicListAdapter() {
        super();
    }

    @Override
    public int getCount() {
        return dynamics == null ? 0 : dynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicViewHolder2 holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.mine_list_container, null);
            holder = new DynamicViewHolder2(this);
            holder.dayText = (TextView) convertView.findViewById(R.id.text_day);
            holder.monthText = (TextView) convertView.findViewById(R.id.text_month);
            holder.contentText = (ExpandableTextView) convertView.findViewById(R.id.name);
            holder.expandToggle = (TextView) convertView.findViewById(R.id.expand_toggle);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.grid_view);
            convertView.setTag(holder);
        } else {
            holder = (DynamicViewHolder2) convertView.getTag();
        }

        // set views
        MeCircleDynamic dynamic = dynamics.get(position);
        String imgIds = dynamic.friendPhotos;
        String userId = dynamic.memberId;
        String timestamp = dynamic.time;
        String text = dynamic.friendDynamic;

        String time = AppUtils.formatTimestamp(timestamp);
        // Relies on the formatted string having at least 10 characters. With a yyyy-MM-dd layout,
        // characters 0–6 give year and month and characters 8–9 give the day. A shorter string
        // throws StringIndexOutOfBoundsException.
        String date = time.substring(0, 7);
        String day = time.substring(8, 10);

        holder.dayText.setText(day);
        holder.monthText.setText(date);
        holder.contentText.setText(text);

        // 文本超出长度时才显示收起/展开切换
        if (holder.contentText.maxLength < holder.contentText.fullText.length()) {
            // Visibility is set in both branches so a recycled row drops the previous post's
            // toggle state.
            holder.expandToggle.setVisibility(View.VISIBLE);
        } else {
            holder.expandToggle.setVisibility(View.GONE);
        }
        // A new listener per bind captures this holder, so a click acts on the row's current
        // views.
        holder.expandToggle.setOnClickListener(new ExpandToggleListener(this, holder));

        String[] urls = AppUtils.buildImageUrls(imgIds, userId);
        if (null != urls && urls.length > 0) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            // Each bind builds a fresh ImageUrlAdapter and click listener over this post's URLs;
            // with no URLs the grid is hidden.
            holder.imageGrid.setAdapter(new ImageUrlAdapter(urls, context));
            holder.imageGrid.setOnItemClickListener(new ImageGridClickListener(this, urls));
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 打开查看中心原始大图
     *
     * @param position 图片序号
     * @param urls 图片地址数组
     */
    final void openImagePager(int position, String[] urls) {
        // The whole URL array travels with the tapped index, not just the tapped URL.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
}
