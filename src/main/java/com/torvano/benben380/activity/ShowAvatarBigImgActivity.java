package com.torvano.benben380.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b.a.b.g_2;
import com.torvano.benben380.R;
import com.torvano.benben380.photoview.PhotoViewAttacher;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 展示大的头像
 */
@ContentView(R.layout.activity_show_big_img)
public class ShowAvatarBigImgActivity extends BaseActivity {
	private g_2 imageLoader;
	@ViewInject(R.id.pb_load_local)
	ProgressBar loadingBar;
	@ViewInject(R.id.avatar_img)
	private ImageView avatarImage;
	private String avatarUrl;
	PhotoViewAttacher photoAttacher;
	ShowAvatarBigImgActivity activity9;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity9 = this;
		hideStatusBarTint();
		avatarUrl = getIntent().getStringExtra("avatar_url");
		photoAttacher = new PhotoViewAttacher(avatarImage);
		imageLoader = g_2.a();
		imageLoader.b();
		imageLoader.c();
		photoAttacher.setOnViewTapListener(new AvatarTapListener(this));
		initSystemBar();
	}

	private void initSystemBar() {
		imageLoader.a(avatarUrl, avatarImage, new AvatarImageLoadListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.b();
		imageLoader.c();
	}
}
