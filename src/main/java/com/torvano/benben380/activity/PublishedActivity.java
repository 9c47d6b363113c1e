/*
 * Composes a post made of text, up to nine camera photos shown in a grid, and an optional place.
 * initView clears the static BitmapLoader lists so each post starts empty. Photos taken with
 * takePhoto come back in onActivityResult, which appends the path and a sampled bitmap to those
 * lists and advances sampleCount, and onRestart refreshes the grid. publish reads the same lists,
 * encodes each bitmap as Base64 and sends the text, photos, place and user data in one HTTP POST
 * whose response goes to UploadCallback.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.BitmapLoader;
import com.torvano.benben380.utils.FileUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.IOException;

/**
 * 发表界面
 * 
 */
public class PublishedActivity extends BaseActivity {
	public static boolean submitting = false;
	EditText contentEdit;// 内容
	//获取地址 相关
	private LinearLayout placeLayout;
	private LinearLayout publishLayout;
	private TextView  placeText;
	private String place;
	//选择图片 相关
	GridView photoGrid;
	ImageGridAdapter photoAdapter;
	int maxTextLength = 100;// 文本内容最大长度
	private String photoPath = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		initView();
	}

	/**
	 * 初始化界面
	 */
	public void initView() {
		//初始化地址相关
		publishLayout = (LinearLayout) findViewById(R.id.ll_publish);
		publishLayout.setOnClickListener(new OpenLocationListener(this));
		placeText = (TextView)findViewById(R.id.tv_place);
		
		//初始化图片相关
		photoGrid = (GridView) findViewById(R.id.noscroll_grid);
		contentEdit = (EditText) findViewById(R.id.et_content);
		placeLayout = (LinearLayout) findViewById(R.id.place_group);

		// A fully transparent selector, so grid cells show no press or focus highlight.
		photoGrid.setSelector(new ColorDrawable(0));
		photoGrid.setVisibility(View.VISIBLE);
		
		photoAdapter = new ImageGridAdapter(this, this);
		// These lists are static and outlive this screen, so photos from an earlier post are
		// dropped here.
		BitmapLoader.bitmaps.clear();
		BitmapLoader.paths.clear();
		BitmapLoader.sampleCount = 0;
		// the album picker returns to this screen: it must not start another one, which would clear the picks
		BitmapLoader.enabled = false;
		photoAdapter.notifyDataSetChanged();
		photoAdapter.refresh();
		photoGrid.setAdapter(photoAdapter);
		
		photoGrid.setOnItemClickListener(new PhotoGridItemClickListener(this));
		placeLayout = (LinearLayout)findViewById(R.id.place_group);
		placeLayout.setOnClickListener(new PublishClickListener(this));
	}

	/**
	 * 发表
	 */
	final void publish() {
		// Without a connection only a toast is shown and nothing is sent.
		if (!AppUtils.isNetworkConnected(PublishedActivity.this)) {
			AppUtils.showToast(
							PublishedActivity.this,
							PublishedActivity.this.getResources().getString(
									R.string.timeline_network_error));
		} else {
			HttpUtils httpUtils = new HttpUtils();
			// An expiry of 0 keeps the HTTP helper from answering with a cached response.
			httpUtils.configCurrentHttpCacheExpiry(0);
			RequestParams params = new RequestParams();
			//请求参数
			params.addBodyParameter("membername", UserSession.getInstance()
					.getCurrentUserName());
			params.addBodyParameter("storeid", ""+BenBenApplication.getInstance().storeId);
			String dynamic_content = contentEdit.getText().toString();
			params.addBodyParameter("dynamic", dynamic_content);
			// Photos are joined as Base64 strings separated by commas: for two photos A and B the
			// buffer holds "A,B,", and the trailing comma is cut off to give "A,B". With no photos
			// an empty string is sent.
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < BitmapLoader.bitmaps.size(); i++) {
				String photoStr = ImageCache.bitmapToBase64(BitmapLoader.bitmaps
						.get(i));
				buffer.append(photoStr).append(",");
			}
			String photos = buffer.toString();
			if(photos.length()!=0){
				photos = photos.substring(0,photos.length()-1);
				params.addBodyParameter("photos", photos);
			}else
				params.addBodyParameter("photos", "");
			params.addBodyParameter("place", place);
			params.addBodyParameter("client", "android");
			// text_type is "0" for a text-only post and "1" when photos are attached. dynamic_type
			// is "0" up to 100 characters, so 100 characters give "0" and 101 give "1".
			params.addBodyParameter("text_type",BitmapLoader.bitmaps.size()==0?"0":"1");
			params.addBodyParameter("dynamic_type",dynamic_content.length()<=100?"0":"1");
			httpUtils.send(HttpMethod.POST,
					"http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=set_info",
					params, new UploadCallback(PublishedActivity.this));
		}
	}

	/**
	 * 更新图片GridView
	 */
	@Override
	protected void onRestart() {
		// Runs when the user comes back from another activity, so the grid picks up photos added
		// in the meantime.
		photoAdapter.refresh();
		super.onRestart();
	}

	/**
	 * 调用系统相机设备
	 */
	public void takePhoto() {
		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		StringBuffer sb = new StringBuffer();
		// Falls back to a folder under the system root when external storage is not mounted.
		if (isSdcardMounted()) {
			sb.append(Environment.getExternalStorageDirectory()
					+ "/MyPicture/");
		} else {
			String rootPath = Environment.getRootDirectory().getPath();
			sb.append(rootPath + "/MyPicture/");
		}
		File dirFile = new File(sb.toString());
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// The file is named by the current time in milliseconds. photoPath keeps this path for
		// onActivityResult, because with EXTRA_OUTPUT the camera writes the full image to that
		// file instead of returning it in the result intent.
		File file = new File(dirFile, String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		photoPath = file.getPath();
		System.out.println("path" + photoPath);
		Uri uri = Uri.fromFile(file);
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(photoIntent, 0);
	}

	/**
	 * 判断sdcard是否被挂载
	 * 
	 * @return
	 */
	public static boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println(".................");
		switch (requestCode) {
		case 0:
			// Request 0 is the camera. At most nine photos are kept, and a cancelled capture adds
			// nothing.
			if (BitmapLoader.paths.size() < 9 && resultCode == RESULT_OK) {
				BitmapLoader.paths.add(photoPath);
				// Reads the new path at index sampleCount, which matches it while sampleCount
				// counts the photos already loaded: with three photos loaded, the new path sits at
				// index 3.
				String savePath =  BitmapLoader.paths.get(BitmapLoader.sampleCount);
				System.out.println(savePath);
				Bitmap newBitmap = null;
				try {
					newBitmap = BitmapLoader.loadSampledBitmap(savePath);
				} catch (IOException e) {
					e.printStackTrace();
					// On a load failure the path is removed again, so paths, bitmaps and
					// sampleCount stay aligned.
					BitmapLoader.paths.remove(BitmapLoader.sampleCount);
					break;
				}
				BitmapLoader.bitmaps.add(newBitmap);
				// Saves the sampled bitmap under the file's name without folder or extension, for
				// example "12345" for ".../MyPicture/12345.jpg".
				FileUtils.saveBitmap(newBitmap,photoPath.substring(
						savePath.lastIndexOf("/") + 1,
						photoPath.lastIndexOf(".")));
				BitmapLoader.sampleCount++;
				photoAdapter.notifyDataSetChanged();
			}
			break;
		// Request 101 returns a chosen place; its "title" extra is shown on screen and later sent
		// with the post. A null intent leaves the place unchanged.
		case 101:
			if (data != null) {
				place = data.getStringExtra("title");
				placeText.setText(place);
			}
		}
	}
	@Override
	public void back(View view){
		finish();
	}
}
