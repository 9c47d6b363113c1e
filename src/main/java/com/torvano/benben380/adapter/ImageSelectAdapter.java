/*
 * Shows a grid of selectable images, each with a thumbnail, a check icon and a mask. Selection
 * state lives on each SelectableItem and in the adapter's selectedCount and selectedItems, which
 * ImageSelectClickListener updates. The optional OnSelectCountListener is told of each count
 * change, and the Handler gets a message when the limit blocks a selection. Thumbnails load
 * through a per-adapter BitmapCache and are matched to rows by the ImageView tag.
 */
package com.torvano.benben380.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.BitmapCache;
import com.torvano.benben380.utils.ImageLoadCallback;
import com.torvano.benben380.utils.SelectableItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSelectAdapter extends BaseAdapter {
    final String logTag = getClass().getSimpleName();
    Activity activity;
    ImageLoadCallback imageCallback = new ImageSelectCallback(this);
    List<SelectableItem> images;
    BitmapCache bitmapCache;
    /**
     * Each selected item's value string maps to itself.
     */
    public Map<String, String> selectedItems = new HashMap<String, String>();
    /**
     * Added to BitmapLoader.paths.size() in the nine-image limit check, so it has to track how
     * many items are selected.
     */
    int selectedCount = 0;
    Handler handler;
    OnSelectCountListener selectCountListener = null;

    public ImageSelectAdapter(Activity act, List<SelectableItem> images, Handler handler) {
        this.activity = act;
        this.images = images;
        bitmapCache = new BitmapCache();
        this.handler = handler;
    }

    public void setSelectCountListener(OnSelectCountListener selectCountListener) {
        this.selectCountListener = selectCountListener;
    }

    public int getCount() {
        return images != null ? images.size() : 0;
    }

    public Object getItem(int item) {
        return null;
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        ImageSelectViewHolder holder;
        if (convertView == null) {
            holder = new ImageSelectViewHolder(this);
            convertView = View.inflate(activity, R.layout.albums_select_item, null);
            holder.thumbView = ((ImageView) convertView.findViewById(R.id.iv_zoom));
            holder.checkIcon = ((ImageView) convertView.findViewById(R.id.iv_list_complete));
            holder.maskView = ((TextView) convertView.findViewById(R.id.tv_image_status_mask));

            convertView.setTag(holder);
        } else {
            holder = (ImageSelectViewHolder) convertView.getTag();
        }

        SelectableItem item = images.get(index);
        final String imageId = item.value;
        // Tagging before the load lets ImageSelectCallback drop a bitmap that arrives after this
        // view is rebound to another image.
        holder.thumbView.setTag(imageId);
        bitmapCache.loadImage(holder.thumbView, item.key, item.value, imageCallback);

        // Selection visuals are redrawn from item.selected on each bind, so recycled cells match
        // their new item.
        if (item.selected) {
            holder.checkIcon.setImageResource(R.drawable.pictures_selected);
            holder.maskView.setBackgroundResource(R.drawable.pictures_no_pre);
        } else {
            holder.checkIcon.setImageResource(-1);
            holder.maskView.setBackgroundColor(0);
        }

        holder.thumbView.setOnClickListener(new ImageSelectClickListener(this, index, item, holder));

        return convertView;
    }

}
