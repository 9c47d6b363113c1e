/*
 * Shows the photos picked for a post full screen in a swipeable pager over a translucent black
 * backdrop. On creation it copies the bitmaps and paths from BitmapLoader's static lists into its
 * own public lists, wraps each bitmap in a full-size ImageView and hands those views to a
 * PhotoPagerAdapter. The page-change listener and the close, delete and confirm button listeners
 * each receive this activity, and the pager opens at the index passed as the "ID" extra.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示大图Activity
 * @name PhotoActivity
 */
public class PhotoActivity extends Activity {
	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	ArrayList<View> imageViews = null;
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<String> photoPaths = new ArrayList<String>();
	public List<String> thumbPaths = new ArrayList<String>();
	RelativeLayout rootLayout;
	public int  currentIndex;		// 当前手指放在 imageView 中的下标
	int maxIndex;
	private OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_photo);
		// ARGB value: alpha 0x70 is 112 of 255, so the backdrop is black at about 44 percent
		// opacity.
		rootLayout.setBackgroundColor(0x70000000);
    	
        
    	// Entries are copied into lists owned by this activity, so adding to or removing from
    	// these lists leaves BitmapLoader's lists unchanged, though both refer to the same Bitmap
    	// objects.
    	for(int i=0;i<BitmapLoader.bitmaps.size();i++){
    		bitmaps.add((Bitmap) BitmapLoader.bitmaps.get(i));
    	}
    	for(int i=0;i<BitmapLoader.paths.size();i++){
    		photoPaths.add((String) BitmapLoader.paths.get(i));
    	}
    	// Starts from the count of photos already loaded into BitmapLoader.
    	currentIndex = BitmapLoader.sampleCount;
    	
		((Button) findViewById(R.id.btn_photo_close)).setOnClickListener(new PhotoCloseClickListener(this)); // 关闭
		((Button) findViewById(R.id.btn_photo_delete))
				.setOnClickListener(new PhotoDeleteClickListener(this)); // 删除
		((Button) findViewById(R.id.btn_photo_ok)).setOnClickListener(new PhotoConfirmClickListener(this)); // 确认

		viewPager = (ViewPager) findViewById(R.id.vp_photo);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < bitmaps.size(); i++) {
			addImageView(bitmaps.get(i));
		}
		pagerAdapter = new PhotoPagerAdapter(this, imageViews);
		viewPager.setAdapter(pagerAdapter);
		// Defaults to the first page when no "ID" extra was sent.
		int id = this.getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(id);
		
	}

	private void addImageView(Bitmap bitmap) {
		// Created lazily, so it stays null when there are no bitmaps, and the adapter then
		// receives null.
		if (imageViews == null) {
			imageViews = new ArrayList<View>();
		}
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(0xff000000);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageViews.add(imageView);
	}

}
