/*
 * Shows the picked photos from the static BitmapLoader.bitmaps list, plus one trailing add-picture
 * cell. loadBitmaps runs BitmapLoadTask on a new thread, which decodes the pending paths and posts
 * message 1 to this adapter's handler. ImageGridHandler then calls notifyDataSetChanged on the
 * activity's photoAdapter, on the handler's thread.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.BitmapLoader;

@SuppressLint("HandlerLeak")
/**
 * 照片适配器
 */
public class ImageGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int selectedIndex = -1;
	final PublishedActivity activity;

	/**
	 * Bound to the looper of the thread that builds the adapter, so messages from the loader
	 * thread are handled on that thread.
	 */
	Handler handler = new ImageGridHandler(this);

	public ImageGridAdapter(PublishedActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {
		loadBitmaps();
	}

	public int getCount() {
		// One extra cell for the add button; for example, 3 bitmaps give 4 cells.
		return BitmapLoader.bitmaps.size() + 1;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		// Holder pattern: a new cell stores its ImageView in the view tag, and a recycled cell
		// reads it back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_imagegridview, parent,
					false);
			holder = new ImageViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Reset first, because a recycled cell may have been hidden as the add cell at position 9.
		holder.image.setVisibility(View.VISIBLE);
		// The cell after the last photo shows the add-picture icon. When that cell is at position
		// 9, nine photos are already shown, so it is hidden.
		if (position == BitmapLoader.bitmaps.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ic_addpic_unfocused));
			if (position == 9) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageBitmap(BitmapLoader.bitmaps.get(position));
		}

		return convertView;
	}

	/**
	 * 开线程加载图片
	 */
	public void loadBitmaps() {
		new Thread(new BitmapLoadTask(this)).start();
	}
}
