/*
 * Starts WXEntryActivity and hands it two WeChat messages directly, as WeChat would after a share.
 * A plain message must start SplashActivity, and a message carrying a WXAppExtendObject must show
 * its extInfo as a toast.
 */
package com.torvano.benben380.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torvano.benben380.activity.SplashActivity;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat calling back after a share: a message opens the app, an app-extension message shows its extInfo. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void opensTheAppAndShowsExtInfo() {
		// setup runs the activity through create, start and resume, so it is live when the
		// messages arrive.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		WXMediaMessage message = new WXMediaMessage();
		// The message has no media object yet, and passing it to the get hook only opens the app.
		entry.onGetMessageFromWXReq(message);
		assertEquals(SplashActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

		WXAppExtendObject extend = new WXAppExtendObject();
		extend.extInfo = "storeid=39";
		message.mediaObject = extend;
		// The same message, now carrying extInfo, is passed to the show hook instead.
		entry.onShowMessageFromWXReq(message);
		assertEquals("storeid=39", ShadowToast.getTextOfLatestToast());
	}
}
