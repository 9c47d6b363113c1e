/*
 * Shows a list of images by URL, each sized to the screen width, with loading and display handled
 * by xUtils BitmapUtils. One BitmapDisplayConfig, built in the constructor, is shared by every
 * row: RGB_565 pixels, placeholder and error drawables, and BG_TOP priority. getView sizes a newly
 * inflated row's ImageView once, then hands the URL and the config to a fresh BitmapUtils.
 */
package com.torvano.benben380.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvano.benben380.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.task.Priority;

import java.util.List;

public class BitmapListAdapter extends BaseAdapter {
    private Context context;
    private BitmapDisplayConfig displayConfig;
    private List<String> imageUrls;

    public BitmapListAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        displayConfig = new BitmapDisplayConfig();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves memory but
        // drops the alpha channel.
        displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);

        // Both drawables are decoded once here and reused by every row, one while an image loads
        // and the other after a load fails.
        BitmapDrawable defaultLoading = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.picture_load_ing));
        BitmapDrawable defaultError = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.picture_load_error));
        displayConfig.setLoadingDrawable(defaultLoading);
        displayConfig.setLoadFailedDrawable(defaultError);

        displayConfig.setPriority(Priority.BG_TOP);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BitmapListViewHolder holder;
        if (convertView == null) {
            holder = new BitmapListViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.bitmap_list_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            // The width is read from the default display. A 720-pixel-wide screen gives rows 720
            // wide, with the height wrapping the image up to 3600 (five times the width).
            int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            params.width = screenWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.imageView.setLayoutParams(params);
            holder.imageView.setMaxWidth(screenWidth);
            holder.imageView.setMaxHeight(screenWidth * 5);
            convertView.setTag(holder);
        } else {
            holder = (BitmapListViewHolder) convertView.getTag();
        }

        String imageUrl = imageUrls.get(position);
        // A new instance is built on each bind from the adapter's context.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(holder.imageView, imageUrl, displayConfig);
        return convertView;
    }
}
