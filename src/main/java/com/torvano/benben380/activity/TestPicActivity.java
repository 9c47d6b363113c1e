/*
 * Shows the device's photo albums in a grid, taken from the AlbumManager singleton after it is set
 * up with the application context. loadAlbums must run before initViews, since the AlbumAdapter is
 * built from the albums list. The static placeholderBitmap is decoded again on each onCreate, and
 * the title-bar and grid-item listeners are handed this activity.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.AlbumAdapter;
import com.torvano.benben380.utils.AlbumManager;
import com.torvano.benben380.utils.ItemGroup;

import java.util.List;

public class TestPicActivity extends BaseActivity
{
	/**
	 * Static and public, so code outside this class can read the loading placeholder; each
	 * onCreate replaces it with a newly decoded bitmap.
	 */
	public static Bitmap placeholderBitmap;
    AlbumManager albumManager;
    List<ItemGroup> albums;
	GridView gridView;
	AlbumAdapter adapter;
	private LinearLayout backLayout;
	private TextView titleText;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addpic_main);
		albumManager = AlbumManager.getInstance();
        // Passing the application context rather than the activity keeps the long-lived singleton
        // from holding a reference to this screen.
        albumManager.init(getApplicationContext());
        loadAlbums();
        initViews();
	}
	
	/**
	 * 加载相册信息
	 */
	private void loadAlbums()
	{
		albums = albumManager.getAlbums(false);
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_photo_loading_square);
	}
	
	private void initViews(){
		gridView = (GridView) findViewById(R.id.myGrid);
		backLayout = (LinearLayout) findViewById(R.id.system_bar);
		titleText = (TextView) findViewById(R.id.system_bar_title);
		adapter = new AlbumAdapter(this, albums);
		gridView.setAdapter(adapter);

		titleText.setText("相册");

		// The title bar is the close control and the grid items open an album; both listeners hold
		// this activity.
		backLayout.setOnClickListener(new TestPicCloseListener(this));
		
		gridView.setOnItemClickListener(new TestPicItemClickListener(this));
		
	}
}
