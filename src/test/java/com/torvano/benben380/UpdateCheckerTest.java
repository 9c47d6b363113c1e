/*
 * Logs in with the installed versionCode set to 0 and waits until the latest alert dialog shows
 * the update offer text, since the check answers on the main thread only after its request
 * returns.
 */
package com.torvano.benben380;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The silent update check that MainActivity runs: the server's versioncode 1 is newer than an installed 0. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

	@After
	public void close() {
		TestSupport.close();
	}

	@Test
	public void offersTheNewerVersionAfterLogin() {
		Application app = RuntimeEnvironment.getApplication();
		// This is set before logIn because the check runs during login, when MainActivity opens.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		TestSupport.freshServer().addMember(39, "13800000001", TestSupport.PASSWORD, "", 0, 0);
		TestSupport.logIn("13800000001");
		String offer = "有最新的软件包哦，亲快下载吧~";
		// Each poll idles the main thread first, so the condition holds only once the offer dialog
		// has been built.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& offer.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertEquals(offer, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
