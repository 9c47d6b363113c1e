/*
 * Forwards each possible barcode point that ZXing reports during decoding to the viewfinder view,
 * which can then draw it.
 */
package com.torvano.benben380.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 扫描结果回调
 * 
 * 
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

	private final ViewfinderView viewfinder;

	public ViewfinderResultCallback(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint rawResult) {
		// Each point reported by the decoder goes straight to the viewfinder.
		viewfinder.addPossibleResultPoint(rawResult);
	}

}
