// Obfuscated name of Glide 3's Glide class; hands each call on to the served Glide 3.7.0.
// The unnamed RequestManager and DrawableRequestBuilder of the obfuscated chain are the nested classes.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.d.b.e;
import com.bumptech.glide.d.d.a.d;

public class f_2 {
	private final Glide glide;

	private f_2(Glide glide) {
		this.glide = glide;
	}

	/** Glide.get(context) */
	public static f_2 a(Context context) {
		return new f_2(Glide.get(context));
	}

	/** Glide.with(activity) */
	public static Requests a(Activity activity) {
		return new Requests(Glide.with(activity));
	}

	/** clearDiskCache(); off the main thread, as Glide requires. */
	public void f() {
		glide.clearDiskCache();
	}

	/** RequestManager */
	public static class Requests {
		private final RequestManager manager;

		Requests(RequestManager manager) {
			this.manager = manager;
		}

		/** load(String) */
		public Builder a(String url) {
			return new Builder(manager.load(url));
		}

		/** load(Integer) */
		public Builder a(Integer resourceId) {
			return new Builder(manager.load(resourceId));
		}
	}

	/** DrawableRequestBuilder */
	public static class Builder {
		private final DrawableRequestBuilder<?> builder;

		Builder(DrawableRequestBuilder<?> builder) {
			this.builder = builder;
		}

		/** diskCacheStrategy(strategy) */
		public Builder a(e strategy) {
			builder.diskCacheStrategy(strategy.real());
			return this;
		}

		/** placeholder(resourceId) */
		public Builder a(int resourceId) {
			builder.placeholder(resourceId);
			return this;
		}

		/** transform(transformations) */
		public Builder a(d... transformations) {
			builder.transform(transformations);
			return this;
		}

		/** into(view) */
		public void a(ImageView view) {
			builder.into(view);
		}
	}
}
