/*
 * Loads the videos in external MediaStore once, in onCreate, and shows them in an auto-fit grid
 * behind a leading record cell. When a video is chosen it finishes the host activity with a
 * result. Picking an existing video and recording a new one both end in returnVideo, which turns
 * milliseconds into seconds. The image loader is paused when another screen opens and resumed in
 * onResume.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torvano.benben380.domain.VideoEntity;
import com.torvano.benben380.video.util.ImageResizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's videos. The first cell records a new one; picking a video (or finishing a
 * recording) returns its "path" and its duration in seconds as "dur".
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	static final int REQUEST_RECORD = 100;

	List<VideoEntity> videos = new ArrayList<VideoEntity>();
	ImageResizer imageLoader;
	VideoGridAdapter gridAdapter;
	int columnWidth;
	int columnSpacing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		float density = getResources().getDisplayMetrics().density;
		// Sizes come from dp. At density 2.0 a column is 200 px wide with 4 px spacing, and
		// AUTO_FIT then places as many columns as the width allows and stretches them.
		columnWidth = (int) (100 * density);
		columnSpacing = (int) (2 * density);
		imageLoader = new ImageResizer();
		loadVideos();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridView = new GridView(getActivity());
		gridView.setNumColumns(GridView.AUTO_FIT);
		gridView.setColumnWidth(columnWidth);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setHorizontalSpacing(columnSpacing);
		gridView.setVerticalSpacing(columnSpacing);
		gridAdapter = new VideoGridAdapter(this, getActivity());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(new GridScrollListener(this));
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnCountLayoutListener(this, gridView));
		return gridView;
	}

	private void loadVideos() {
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE },
				null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
		// A null cursor leaves the video list empty.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			VideoEntity video = new VideoEntity();
			video.videoUrl = cursor.getString(0);
			// Column 1 is the duration in milliseconds and column 2 the size. They are stored in
			// videoHeight and videoWidth, and onItemClick later reads videoHeight back as the
			// duration.
			video.videoHeight = cursor.getInt(1);
			video.videoWidth = cursor.getLong(2);
			videos.add(video);
		}
		cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		imageLoader.setPauseWork(true);
		if (position == 0) {
			startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_RECORD);
		} else {
			// Grid position 0 is the record cell, so list indices are shifted by one: position 3
			// maps to videos.get(2).
			VideoEntity video = videos.get(position - 1);
			returnVideo(video.videoUrl, video.videoHeight);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setPauseWork(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful recording result that carries data is handled. A cancel or any other
		// request leaves the grid open.
		if (requestCode != REQUEST_RECORD || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		Uri uri = data.getParcelableExtra("uri");
		Cursor cursor = uri == null ? null : getActivity().getContentResolver().query(uri,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION }, null, null, null);
		if (cursor != null) {
			// An empty cursor returns nothing, and the fragment stays open.
			if (cursor.moveToFirst()) {
				returnVideo(cursor.getString(0), cursor.getInt(1));
			}
			cursor.close();
		}
	}

	private void returnVideo(String path, int durationMs) {
		// Integer division truncates, so 12500 ms becomes dur 12.
		getActivity().setResult(Activity.RESULT_OK,
				new Intent().putExtra("path", path).putExtra("dur", durationMs / 1000));
		getActivity().finish();
	}
}
