/*
 * Tests the My profile screen, item 4 of the Me tab's list. meTab starts a fresh server and adds
 * ME, then writes profile fields through the chat set_member_info request for user id 1. It then
 * logs in and opens the Me tab, and openProfile taps item 4. Tests check the fields shown,
 * changing the background wall through a pick result, opening the big avatar and closing it by a
 * tap, and offline behaviour. ME, png, meTab, openProfile and text are also used by
 * UserProfileSettingActivity2Test.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile (Me tab item 4): what the server holds, a new background wall, and the big avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivity2Test {
	static final String ME = "13800000001";

	@After
	public void close() {
		TestSupport.close();
	}

	/**
	 * A blank 40 by 30 ARGB bitmap compressed as PNG; PNG is lossless, so the quality of 100 has
	 * no effect. It serves as a small valid image file.
	 */
	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Registers ME (member id 1) with the given profile fields, logs in and opens the Me tab. */
	static MainActivity meTab(String... fields) {
		TestSupport.freshServer().addMember(39, ME, TestSupport.PASSWORD, "", 0, 0);
		// form is userid, 1, then the caller's pairs; for example meTab("usernick", "阿明") posts
		// userid 1, usernick 阿明.
		String[] form = new String[fields.length + 2];
		form[0] = "userid";
		form[1] = "1";
		System.arraycopy(fields, 0, form, 2, fields.length);
		// The fields are written on the server before login, so the profile screen finds them
		// already stored.
		TestSupport.post("chat", "set_member_info", form);
		MainActivity main = TestSupport.logIn(ME);
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		return main;
	}

	/** Item 4 of the Me tab: my profile. */
	static UserProfileActivity2 openProfile(MainActivity main) {
		shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(4);
		return TestSupport.open(TestSupport.waitForStart(main));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheProfileAndChangesTheBackgroundWall() throws Exception {
		UserProfileActivity2 profile = openProfile(meTab("usernick", "阿明", "usersex", "男", "userconstellation", "白羊座",
				"userbirthday", "1990-04-01", "userareainfo", "杭州", "usersignature", "你好"));
		// The profile loads after the screen opens, so the test waits for the nickname before
		// checking the other fields.
		TestSupport.waitFor(() -> text(profile, R.id.tv_nickname).equals("阿明"));
		assertEquals(ME, text(profile, R.id.profile_tv_username));
		assertEquals("男", text(profile, R.id.tv_sex));
		assertEquals("白羊座", text(profile, R.id.tv_constellation));
		assertEquals("1990-04-01", text(profile, R.id.tv_birthday));
		assertEquals("杭州", text(profile, R.id.tv_residence));
		assertEquals("你好", text(profile, R.id.tv_signature));

		profile.findViewById(R.id.btn_change_avatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_text).performClick();
		// Picking from the gallery starts an ACTION_PICK request for a result. The test answers it
		// by writing a PNG into the cache dir and returning its file Uri.
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(profile.getCacheDir(), "wall.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			out.write(png());
		}
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		TestSupport.waitFor(() -> "修改背景墙成功".equals(ShadowToast.getTextOfLatestToast()));
		// The new wall is checked on the server through get_member_bgwall, where it must be named
		// bg_1.jpg.
		assertTrue(TestSupport.post("chat", "get_member_bgwall", "username", ME).contains("\"member_bgwall\":\"bg_1.jpg\""));
	}

	@Test
	public void showsTheBigAvatarUntilTapped() {
		// The avatar is posted as Base64 of the PNG, encoded with Android's Base64 in DEFAULT
		// mode.
		UserProfileActivity2 profile = openProfile(meTab("useravatar", Base64.encodeToString(png(), Base64.DEFAULT)));
		// With no nickname stored, the nickname view shows the username ME.
		TestSupport.waitFor(() -> text(profile, R.id.tv_nickname).equals(ME));
		profile.findViewById(R.id.user_profile_avatar).performClick();
		Intent show = shadowOf(profile).getNextStartedActivity();
		assertEquals("http://203.0.113.10/data/upload/mobile/useravatar/1.jpg", show.getStringExtra("avatar_url"));
		ShowAvatarBigImgActivity big = TestSupport.open(show);
		ImageView image = big.findViewById(R.id.avatar_img);
		// Waits for the loading spinner to be hidden, then requires that an image was set.
		TestSupport.waitFor(() -> big.findViewById(R.id.pb_load_local).getVisibility() == View.GONE);
		assertNotNull(image.getDrawable());
		// A down and an up at the same point 50 ms apart form a tap. Idling the main looper for
		// one second lets any delayed handling run before the test checks that the screen is
		// finishing.
		long now = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(big.isFinishing());
	}

	@Test
	public void offlineAsksForTheNetworkAndAnAvatar() {
		TestSupport.freshServer().addMember(39, ME, TestSupport.PASSWORD, "", 0, 0);
		MainActivity main = TestSupport.logIn(ME);
		// The network goes off after login but before the Me tab opens, so everything opened from
		// here on is offline.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		UserProfileActivity2 profile = openProfile(main); // the profile login saved; the wall needs the server
		assertEquals(ME, text(profile, R.id.tv_nickname));
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
		profile.findViewById(R.id.user_profile_avatar).performClick();
		// With no avatar stored, tapping the avatar asks the user to set one instead of opening
		// the big view.
		assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
	}
}
