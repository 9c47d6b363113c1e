/*
 * Shows a pushed notice's text and optional image, taken from the "push_brif" and "push_img"
 * extras. Each part is hidden when its extra is empty or the literal "null". The image is loaded
 * through BitmapUtils with a placeholder for loading and for failure. Tapping the image passes a
 * one-element URL array to ShareClickListener.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.task.Priority;

public class NoticeContentActivity extends BaseActivity {
	private BitmapDisplayConfig displayConfig;
	Activity activity8;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_content);
		activity8 = this;
		displayConfig =new BitmapDisplayConfig();
		// RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory at the cost
		// of transparency.
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(activity8.getResources(), R.drawable.message_normal));
		BitmapDrawable drawable1 = new BitmapDrawable(BitmapFactory.decodeResource(activity8.getResources(), R.drawable.message_normal));
		displayConfig.setLoadingDrawable(drawable);
		displayConfig.setLoadFailedDrawable(drawable1);
		// Gives this load top priority among background tasks.
		displayConfig.setPriority(Priority.BG_TOP);
		initTitleBar();
		initSystemBar();
	}


	private void initSystemBar(){
		Intent intent = getIntent();
		String imgUrl = intent.getStringExtra("push_img");
		String content = intent.getStringExtra("push_brif");
		ImageView image = (ImageView)findViewById(R.id.push_big_img);
		TextView text = (TextView)findViewById(R.id.push_content);
		if(!TextUtils.isEmpty(content) && !content.equals("null")){
			text.setVisibility(View.VISIBLE);
			// The leading spaces indent the first line of the paragraph.
			text.setText("        "+content);
		} else{
			text.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(imgUrl) && !imgUrl.equals("null")){
			image.setVisibility(View.VISIBLE);
			BitmapUtils utils = new BitmapUtils(activity8);
			// Clears any cached copy of this URL first, so the image is fetched again rather than
			// reused.
			utils.clearCache(imgUrl);
			utils.display(image, imgUrl, displayConfig);
			String[] urls = {imgUrl};
			image.setOnClickListener(new ShareClickListener(this, urls));
		}else{
			image.setVisibility(View.GONE);
		}
	}
	private void initTitleBar() {
		LinearLayout back = (LinearLayout)findViewById(R.id.iv_back_send);
		back.setVisibility(View.VISIBLE);
		back.setClickable(true);
		back.setOnClickListener(new CloseClickListener2(this));

		TextView ckName = (TextView)findViewById(R.id.cktitle_key);
		ckName.setText("消息内容详情");
	}
}
