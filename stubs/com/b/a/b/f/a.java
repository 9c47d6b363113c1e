// Obfuscated name of Universal-Image-Loader's ImageLoadingListener (core.listener); g_2 hands it on to the served jar.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;

public interface a {
	/** onLoadingStarted */
	void a(String imageUri, View view);

	/** onLoadingFailed */
	void a(String imageUri, View view, b_2 failReason);

	/** onLoadingComplete */
	void a(String imageUri, View view, Bitmap loadedImage);
}
