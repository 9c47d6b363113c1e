// Obfuscated name of ZXing's Result; wraps the served zxing core's Result.
package com.google.a;

import com.google.zxing.Result;

public class o {
	private final Result result;

	public o(Result result) {
		this.result = result;
	}

	/** getText() */
	public String a() {
		return result.getText();
	}
}
