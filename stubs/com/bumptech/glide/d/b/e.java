// Obfuscated name of Glide 3's DiskCacheStrategy (load.engine); each constant names the served jar's one.
package com.bumptech.glide.d.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum e {
	ALL;

	public DiskCacheStrategy real() {
		return DiskCacheStrategy.valueOf(name());
	}
}
