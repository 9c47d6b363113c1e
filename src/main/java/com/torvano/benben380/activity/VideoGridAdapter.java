/*
 * Feeds the video picker grid. Position 0 is a fixed cell labelled with the all-videos string and
 * a video icon, and each later position shows the video at position - 1 with its duration, its
 * size and a thumbnail from the fragment's image loader. Cell height comes from setItemHeight,
 * which ColumnCountLayoutListener calls once the grid is measured; thumbnails whose height differs
 * then get the new layout params.
 */
package com.torvano.benben380.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;
import com.torvano.benben380.R;
import com.torvano.benben380.domain.VideoEntity;
import com.torvano.benben380.widget.RecyclingImageView;

class VideoGridAdapter extends BaseAdapter {

	final ImageGridFragment fragment;

    private final Context context;
    /**
     * Zero until setItemHeight runs, so the initial layout params match the parent in both
     * directions.
     */
    private int itemHeight = 0;
    /**
     * Shared by every thumbnail and replaced whole in setItemHeight, so cells pick up the new
     * height when they are next bound.
     */
    private RelativeLayout.LayoutParams layoutParams;
	
	public VideoGridAdapter(ImageGridFragment fragment, Context context){
		this.fragment = fragment;
		this.context = context;
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}
	
	@Override
	public int getCount() {
		// One extra item for the leading all-videos cell, so an empty video list still shows one
		// cell.
		return fragment.videos.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 has no backing entity and returns null; later positions shift down by one.
		return position == 0? null : fragment.videos.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder holder;
        if (convertView == null) {
            holder = new ImageGridViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_grid, parent, false);
            holder.thumbnail = (RecyclingImageView) convertView.findViewById(R.id.video_grid_thumbnail);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.video_grid_check);
            holder.durationText = (TextView) convertView.findViewById(R.id.video_grid_video_duration_text);
            holder.sizeText = (TextView) convertView.findViewById(R.id.video_grid_video_size_text);
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.thumbnail.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }

        // Check the height matches our calculated column width
        if (holder.thumbnail.getLayoutParams().height != itemHeight) {
        	holder.thumbnail.setLayoutParams(layoutParams);
        }
        String allTypeString = fragment.getResources().getString(R.string.all_shotVideo);
        // The first cell hides the check icon and duration and shows the all-videos label in the
        // size field.
        if(position == 0){
        	holder.checkIcon.setVisibility(View.GONE);
        	holder.durationText.setVisibility(View.GONE);
        	holder.sizeText.setText(allTypeString);
			holder.thumbnail.setImageResource(R.drawable.msg_bg_video);
        }else{
        	holder.checkIcon.setVisibility(View.VISIBLE);
        	VideoEntity video = fragment.videos.get(position - 1);
        	holder.durationText.setVisibility(View.VISIBLE);
        	// The duration text is built from videoHeight and the size text from videoWidth.
        	holder.durationText.setText(DateUtils.toTime(video.videoHeight));
			holder.sizeText.setText(TextFormater.getDataSize(video.videoWidth));
			// The loading placeholder goes in before loadImage, so a recycled cell does not show
			// the previous video's thumbnail while the new one loads.
			holder.thumbnail.setImageResource(R.drawable.image_loading_icon);
        	fragment.imageLoader.loadImage(video.videoUrl, holder.thumbnail);
        }
		return convertView;
	}

	
	/**
     * Sets the item height. Useful for when we know the column width so the height can be set
     * to match.
     *
     * @param height
     */
    public void setItemHeight(int height) {
        // The same height returns early, which avoids a full redraw when layout reports an
        // unchanged width.
        if (height == itemHeight) {
            return;
        }
        itemHeight = height;
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
        // The image loader gets the height too, and notifyDataSetChanged then rebinds the cells
        // with the new params.
        fragment.imageLoader.setItemHeight(height);
        notifyDataSetChanged();
    }
    
}
