/*
 * Shows an album as a selectable image grid. It takes the image list from the "imagelist" intent
 * extra and prepares the AlbumManager singleton. Grid taps, the selection count and the
 * maximum-selection handler are wired to the adapter, and the confirm button goes to
 * ConfirmSelectionListener.
 */
package com.torvano.benben380.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.ImageSelectAdapter;
import com.torvano.benben380.utils.AlbumManager;
import com.torvano.benben380.utils.SelectableItem;

import java.util.List;

public class ImageActivity extends BaseActivity {
	
	List<SelectableItem> imageList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_cycle);

		imageManager = AlbumManager.getInstance();
		imageManager.init(getApplicationContext());

		// Unchecked cast: the caller must put a serializable List of SelectableItem under this
		// key.
		imageList = (List<SelectableItem>) getIntent().getSerializableExtra("imagelist");
		
		// Must run after imageList is read, because the grid adapter is built from it.
		initSystemBar();
		confirmButton = (Button) findViewById(R.id.confirm_selection);
		confirmButton.setOnClickListener(new ConfirmSelectionListener(this));
	}
	
	AlbumManager imageManager;

	Button confirmButton;

	LinearLayout backLayout;

	GridView imageGrid;

	ImageSelectAdapter imageAdapter;
	
	/**
	 * Given to ImageSelectAdapter so the adapter can post messages back to MaxSelectionHandler.
	 */
	Handler handler = new MaxSelectionHandler(this);

	private TextView titleText;

	private void initSystemBar() {
		backLayout = (LinearLayout) findViewById(R.id.title_left_layout);
		imageGrid = (GridView) findViewById(R.id.album_gridview);

		titleText = (TextView) findViewById(R.id.menu_title_text);

		// A transparent selector removes the default tap highlight on grid cells.
		imageGrid.setSelector(new ColorDrawable(0));
		imageAdapter = new ImageSelectAdapter(this, imageList, handler);
		imageGrid.setAdapter(imageAdapter);

		titleText.setText("相册");
		titleText.setTextColor(getResources().getColor(R.color.dark_green));

		backLayout.setOnClickListener(new CloseClickListener(this));

		imageAdapter.setSelectCountListener(new ImageSelectionListener(this));
		imageGrid.setOnItemClickListener(new GridItemClickListener(this));

	}
}
