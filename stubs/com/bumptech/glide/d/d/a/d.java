// Obfuscated name of Glide 3's BitmapTransformation (load.resource.bitmap). It extends the served jar's class,
// so a subclass (EaseUI's GlideCircleTransform) is both a d and a real BitmapTransformation.
package com.bumptech.glide.d.d.a;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class d extends BitmapTransformation {

	public d(Context context) {
		super(context);
	}
}
