// Obfuscated name of ZXing's qrcode.encoder.QRCode; hands on to the served zxing core's QRCode.
package com.google.a.g.c;

import com.google.zxing.qrcode.encoder.QRCode;

public final class g {

	/** isValidMaskPattern(maskPattern) */
	public static boolean h(int maskPattern) {
		return QRCode.isValidMaskPattern(maskPattern);
	}
}
