// Obfuscated name of ZXing's qrcode.encoder.ByteMatrix; wraps the served zxing core's ByteMatrix
// (for the first commit's MaskUtil piece, com/google/a/g/c/e.java).
package com.google.a.g.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public class b_2 {
	private final ByteMatrix matrix;

	public b_2(ByteMatrix matrix) {
		this.matrix = matrix;
	}

	/** getHeight() */
	public int a() {
		return matrix.getHeight();
	}

	/** getWidth() */
	public int b() {
		return matrix.getWidth();
	}

	/** getArray() */
	public byte[][] c() {
		return matrix.getArray();
	}
}
