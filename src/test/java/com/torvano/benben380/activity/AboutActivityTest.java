/*
 * Reaches About from the Me tab after a real login, with the installed versionCode set per test.
 * At versionCode 0 the check shows an update dialog whose positive button opens the download link;
 * at 1 it reports up to date, and with no network it reports at once without a request.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** About (Me tab item 8): the version shown and the check for a newer one (the server offers versioncode 1). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@After
	public void close() {
		TestSupport.close();
	}

	/** Opens About from the Me tab, with this app's build installed as versionCode. */
	static AboutActivity openAbout(int versionCode) {
		TestSupport.freshServer().addMember(39, "13800000001", TestSupport.PASSWORD, "", 0, 0);
		MainActivity main = TestSupport.logIn("13800000001");
		// This is set after login, so the version check that the login runs is unaffected; About
		// then reads this value.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = versionCode;
		main.findViewById(R.id.ll_person_container).performClick();
		// The tab's list appears only after the click is handled, so the test polls for it.
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		// Position 8 of the Me list is the About item; the click makes MainActivity start it.
		shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(8);
		return TestSupport.open(TestSupport.waitForStart(main));
	}

	@Test
	public void offersANewerVersion() {
		AboutActivity about = openAbout(0);
		about.findViewById(R.id.layout_update).performClick();
		// The dialog is checked as showing and by title, so an earlier dialog still counted as
		// latest does not end the wait.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& "版本更新".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前版本", shadowOf(dialog).getMessage().toString());
		// Confirming starts an ACTION_VIEW intent for the package link, which waitForStart picks
		// up from About.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = TestSupport.waitForStart(about);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://203.0.113.10/data/upload/mobile/app.apk", download.getDataString());
	}

	@Test
	public void showsTheVersionAndReportsUpToDateOrOffline() {
		// versionCode 1 matches the server's, so the check ends in the up-to-date toast.
		AboutActivity about = openAbout(1);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
		assertEquals("欢迎使用BenBen", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
		about.findViewById(R.id.layout_update).performClick();
		TestSupport.waitFor(() -> "当前已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));

		// With the default network off the toast is shown inside the click, so it is asserted with
		// no wait.
		shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		about.findViewById(R.id.layout_update).performClick();
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
	}
}
