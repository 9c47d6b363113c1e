// Obfuscated name of Universal-Image-Loader's SimpleImageLoadingListener: every callback does nothing.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;

public class d implements a {

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
