/*
 * Shows the current user's QR code. onCreate encodes "benben_" plus the current user name through
 * createQrBitmap and puts the result in the qrcode ImageView. If encoding throws WriterException,
 * the error is printed and the image stays empty. The back button in the title bar is handled by
 * DimensionBackClickListener.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.torvano.benben380.R;
import com.torvano.benben380.utils.UserSession;

import java.util.Hashtable;

/**
 * My dimension
 * 
 *
 */
public class DimensionActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903052);
		initSystemBar();

		String userID = UserSession.getInstance().getCurrentUserName(); // 用户编号
		Bitmap qrCodeBitmap = null;
		try {
			// The ImageView is set only when encoding succeeds, because the call sits inside the
			// same try block.
			qrCodeBitmap = createQrBitmap("benben_"+userID, BarcodeFormat.QR_CODE);
			((ImageView) findViewById(R.id.qrcode)).setImageBitmap(qrCodeBitmap);
		} catch (WriterException e) {
		 
			e.printStackTrace();
		}

	}

	private void initSystemBar() {
		
		LinearLayout systemBackBtn = (LinearLayout) findViewById(R.id.system_left_back_btn);
		systemBackBtn.setVisibility(View.VISIBLE);
		systemBackBtn.setClickable(true);
		systemBackBtn.setOnClickListener(new DimensionBackClickListener(this));

		((TextView) findViewById(R.id.system_middle_title)).setText("我的二维码");

	}
	
	/**
	 * 生成二维码
	 * 
	 * @param content
	 *            生成的内容
	 */
	private Bitmap createQrBitmap(String content, BarcodeFormat barcodeFormat) throws WriterException {
		MultiFormatWriter writer = new MultiFormatWriter();
		BitMatrix encode = null;
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Asks ZXing for a 400x400 QR matrix with UTF-8 text. The loops below take their size from
		// the returned matrix, not from these numbers.
		encode = writer.encode(content, barcodeFormat, 400, 400, hints);
		int width = encode.getWidth();
		int height = encode.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (encode.get(x, y)) {
					// Set modules become opaque black and all others opaque white, stored row by
					// row; with width 400, the point (3, 2) lands at index 803.
					pixels[y * width + x] = 0xff000000;
				} else {
					pixels[y * width + x] = 0xffffffff;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The stride equals width, so each row of the array maps to one bitmap row.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}// DimensionActivity
