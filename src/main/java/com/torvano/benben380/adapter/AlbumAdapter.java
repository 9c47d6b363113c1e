/*
 * Fills a list of photo albums, one row per ItemGroup, showing its title, its image count and a
 * thumbnail of its first image. Thumbnails load through a BitmapCache owned by this adapter. The
 * ImageView is tagged with the image id before the load starts. AlbumImageCallback then sets the
 * bitmap only if that tag still matches, so a recycled row does not take a bitmap meant for its
 * previous album.
 */
package com.torvano.benben380.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.BitmapCache;
import com.torvano.benben380.utils.ImageLoadCallback;
import com.torvano.benben380.utils.ItemGroup;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    final String logTag = getClass().getSimpleName();
    Activity activity;
    /**
     * Field initializers run in textual order, so logTag is already set when this callback is
     * built, and the callback logs under it.
     */
    ImageLoadCallback imageCallback = new AlbumImageCallback(this);
    List<ItemGroup> buckets;
    BitmapCache bitmapCache;

    public AlbumAdapter(Activity act, List<ItemGroup> buckets) {
        activity = act;
        this.buckets = buckets;
        bitmapCache = new BitmapCache();
    }

    public int getCount() {
        return buckets != null ? buckets.size() : 0;
    }

    public Object getItem(int item) {
        // Rows expose no item object, so callers must index buckets by position themselves.
        return null;
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        if (convertView == null) {
            holder = new AlbumViewHolder(this);
            convertView = View.inflate(activity, R.layout.albums_list_item, null);
            holder.thumbView = ((ImageView) convertView.findViewById(R.id.iv_zoom));
            holder.checkIcon = ((ImageView) convertView.findViewById(R.id.iv_list_complete));
            holder.nameText = ((TextView) convertView.findViewById(R.id.tv_list_title));
            holder.countText = ((TextView) convertView.findViewById(R.id.tv_list_sum));

            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        ItemGroup item = buckets.get(index);
        holder.countText.setText("" + item.count);
        holder.nameText.setText(item.title);
        // The shared row layout has a check icon, and it is hidden on every bind here.
        holder.checkIcon.setVisibility(View.GONE);

        if (item.imageList != null && item.imageList.size() > 0) {
            // The entry's key goes to the cache as the load path and its value as the id, which
            // doubles as the tag the callback checks.
            String path = item.imageList.get(0).key;
            final String imageId = item.imageList.get(0).value;
            holder.thumbView.setTag(imageId);

            bitmapCache.loadImage(holder.thumbView, path, imageId, imageCallback);
        } else {
            // A null or empty image list clears the thumbnail so a recycled row drops the previous
            // cover, and the album title is logged.
            holder.thumbView.setImageBitmap(null);
            Log.e(logTag, "no images in bucket " + item.title);
        }
        return convertView;
    }
}
