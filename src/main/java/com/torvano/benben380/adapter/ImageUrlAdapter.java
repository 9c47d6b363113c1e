/*
 * Shows images by URL through Universal Image Loader. The row layout is picked from the total
 * number of URLs, and each view's ImageView is cached in an ImageViewHolder tag.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvano.benben380.R;

/**
 * 图片url适配器
 */
public class ImageUrlAdapter extends BaseAdapter {

    private String[] urls;// 图片url数组
    private LayoutInflater inflater;// 填充器

    public ImageUrlAdapter(String[] urls, Context context) {
        this.urls = urls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array gives zero rows, so the list never asks getView for a position.
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object getItem(int position) {
        return getUrl(position);
    }

    /**
     * There is no bounds check, so an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getUrl(int postion) {
        return urls[postion];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            // The layout depends on the total count, not the position: one URL uses
            // item_image_url1, two use item_image_url2, and three or more use item_image_url. The
            // array is fixed per adapter, so every recycled view already has the matching layout.
            if (urls.length==1){
                view = inflater.inflate(R.layout.item_image_url1, parent, false);
            }else if (urls.length==2){
                view = inflater.inflate(R.layout.item_image_url2, parent, false);
            }else {
                view = inflater.inflate(R.layout.item_image_url, parent, false);
            }
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageViewHolder) view.getTag();
        }
        // The image is requested on every bind, so a reused view is given the current URL's image.
        String imageUrl = getUrl(position);

        // 显示图片
        ImageLoader.getInstance().displayImage(imageUrl, holder.imageView);

        return view;
    }
}
