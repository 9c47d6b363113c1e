// Obfuscated name of Universal-Image-Loader's FailReason (core.assist); hands on to the served jar's FailReason.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {
	private final FailReason reason;

	public b_2(FailReason reason) {
		this.reason = reason;
	}

	/** getType() */
	public FailReason.FailType a() {
		return reason.getType();
	}
}
