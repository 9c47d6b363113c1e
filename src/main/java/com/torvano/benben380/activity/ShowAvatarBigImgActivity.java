/*
 * Full-screen viewer for an avatar, whose URL comes from the "avatar_url" extra. A
 * PhotoViewAttacher on the image view takes tap events for AvatarTapListener, and the image is
 * loaded through the shared ImageLoader with AvatarImageLoadListener. The loader's memory and disk
 * caches are cleared both before loading and in onDestroy. This forces a fresh download of the
 * avatar and also empties the cache for every other screen that uses the loader.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvano.benben380.R;
import com.torvano.benben380.photoview.PhotoViewAttacher;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 展示大的头像
 */
@ContentView(R.layout.activity_show_big_img)
public class ShowAvatarBigImgActivity extends BaseActivity {
	private ImageLoader imageLoader;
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
		imageLoader = ImageLoader.getInstance();
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
		// The tap listener is set on the attacher, which handles touches on the image view, rather
		// than on the view itself.
		photoAttacher.setOnViewTapListener(new AvatarTapListener(this));
		loadAvatar();
	}

	private void loadAvatar() {
		imageLoader.displayImage(avatarUrl, avatarImage, new AvatarImageLoadListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
	}
}
