/*
 * Opens "我的二维码" from the Me tab's menu, reads the bitmap shown on DimensionActivity and decodes it
 * with ZXing. It checks that the code holds "benben_" followed by the member's phone number, the
 * same form CaptureActivityTest feeds the scanner.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DimensionActivityTest {

	@After
	public void close() {
		TestSupport.close();
	}

	@Test
	public void showsAQrCodeOfTheUser() throws Exception {
		TestSupport.freshServer().addMember(39, "13800000001", TestSupport.PASSWORD, "", 0, 0);
		MainActivity main = TestSupport.logIn("13800000001");
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		ListView menu = main.findViewById(R.id.listview);
		// The menu's title is checked before the tap so that a change in menu order fails here,
		// not as a wrong screen later.
		View item = menu.getAdapter().getView(2, null, menu);
		assertEquals("我的二维码", ((TextView) item.findViewById(R.id.item_person_menu_title)).getText().toString());
		shadowOf(menu).performItemClick(2);
		DimensionActivity dimension = TestSupport.open(TestSupport.waitForStart(main));

		// The shown drawable is read back as ARGB pixels and binarized, so the assertion checks
		// what the screen displays rather than the string passed to the encoder.
		Bitmap qr = ((BitmapDrawable) ((ImageView) dimension.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
		assertEquals("benben_13800000001", new MultiFormatReader().decode(image).getText());
	}
}
