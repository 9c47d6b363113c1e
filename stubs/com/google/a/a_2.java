// Obfuscated name of ZXing's BarcodeFormat; each constant names the served zxing core's one.
package com.google.a;

import com.google.zxing.BarcodeFormat;

public enum a_2 {
	AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417, QR_CODE,
	RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION;

	public BarcodeFormat real() {
		return BarcodeFormat.valueOf(name());
	}
}
