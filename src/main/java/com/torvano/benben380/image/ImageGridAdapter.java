/*
 * Feeds a row's photo URLs to its grid, one cell per URL, with each cell's ImageView loaded by the
 * shared ImageLoader. Cells are inflated once and reused through an ImageViewHolder kept in the
 * view tag.
 */
package com.torvano.benben380.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvano.benben380.R;

public class ImageGridAdapter extends BaseAdapter {

	private String[] urls;

	@Override
	public Object getItem(int position) {
		return this.getUrl(position);
	}

	private LayoutInflater inflater;

	public ImageGridAdapter(final String[] urls2, final Context context) {
		this.urls = urls2;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null array gives an empty grid.
		return urls == null ? 0 : this.urls.length;
	}

	public String getUrl(int position) {
		// There is no bounds check; the grid only asks for positions below getCount.
		return this.urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			convertView = inflater.inflate(R.layout.image,
					parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.grid_bean_img);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// A recycled cell is loaded again with the URL for its new position.
		String url = getUrl(position);
		ImageLoader.getInstance().displayImage(url, holder.imageView);
		return convertView;
	}

}
