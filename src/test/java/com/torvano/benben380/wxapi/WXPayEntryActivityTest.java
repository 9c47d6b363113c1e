/*
 * Feeds WXPayEntryActivity a cancelled payment response and checks that it shows a failure dialog
 * and finishes once the dialog is confirmed.
 */
package com.torvano.benben380.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.torvano.benben380.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** WeChat's answer to a payment. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

	@Test
	public void showsThePaymentResultAndCloses() {
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		// WeChat calls the handler back with its answer: a payment (type 5), cancelled by the user (-2)
		entry.onResp(new BaseResp() {
			{
				// errCode is a field of BaseResp, set here in the anonymous subclass's initializer
				// block.
				errCode = -2;
			}

			public int getType() {
				return 5;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message reads "WeChat pay result: payment failed", so a cancel counts as a failure
		// here.
		assertEquals("微信支付结果：支付失败", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Pressing the positive button closes the activity, and the test waits until isFinishing
		// turns true.
		TestSupport.waitFor(entry::isFinishing);
	}
}
