/*
 * Tests the profile editing screen opened from My profile's edit button. openSetting reuses meTab
 * and openProfile with no fields and keeps the profile in a field. row clicks a view and opens the
 * activity it started for a result, using peek so the request stays queued. back then takes that
 * request and delivers the finished screen's result code and intent to the screen that started it.
 * Tests cover picking and cropping the avatar, setting the birthday and saving, each single-field
 * editor, and saving while offline.
 */
package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.UserProfileActivity2Test.ME;
import static com.torvano.benben380.activity.UserProfileActivity2Test.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.easemob.chat.EMChatBackend;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing my profile (from My profile's edit button): the avatar, the birthday, the single-field screens, saving. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileSettingActivity2Test {
	/**
	 * Set by openSetting so that back can later return the editor's result to My profile.
	 */
	UserProfileActivity2 profile;

	@After
	public void close() {
		TestSupport.close();
	}

	UserProfileSettingActivity2 openSetting() {
		profile = UserProfileActivity2Test.openProfile(UserProfileActivity2Test.meTab());
		TestSupport.waitFor(() -> text(profile, R.id.tv_nickname).equals(ME));
		return row(profile, R.id.btn_edit_profile);
	}

	/** Opens the screen that a row starts for a result. */
	static <T extends Activity> T row(Activity from, int rowId) {
		from.findViewById(rowId).performClick();
		// peek leaves the request queued, and back later removes it with
		// getNextStartedActivityForResult. So each row call must be matched by one back before the
		// next row on the same screen.
		return TestSupport.open(shadowOf(from).peekNextStartedActivityForResult().intent);
	}

	/** Hands the finished screen's result back to the screen that started it. */
	static void back(Activity from, Activity done) {
		// The editor must already have finished before its result is handed back.
		assertTrue(done.isFinishing());
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
				shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	static void write(String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(UserProfileActivity2Test.png());
		}
	}

	@Test
	public void savesANewAvatarAndBirthday() throws Exception {
		UserProfileSettingActivity2 setting = openSetting();
		EMChatBackend.befriend(ME, "13800000002");
		setting.findViewById(R.id.rl_avatar_setting).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 相册
		IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
		String picked = setting.getCacheDir() + "/picked.png";
		write(picked);
		shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked))));
		// The picked image makes the screen start a crop request. The test writes the cropped
		// image itself at the EXTRA_OUTPUT path and returns OK with an empty intent.
		IntentForResult crop = shadowOf(setting).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		write(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(setting).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

		setting.findViewById(R.id.rl_birth_setting).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so 1990, 3, 1 is April 1st and shows as
		// 1990-04-01.
		picker.updateDate(1990, 3, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the queued main-looper work so the date listener has updated the birthday text
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1990-04-01", text(setting, R.id.tv_date_birthday));

		setting.findViewById(R.id.setting_update_profile).performClick();
		TestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// The save is checked on the server: both the new birthday and the avatar name 1.jpg must
		// be stored.
		String stored = TestSupport.post("socializing_setting", "get_member_infopro", "tag", "me", "member_name", ME);
		assertTrue(stored, stored.contains("\"member_birthday\":\"1990-04-01\"") && stored.contains("\"member_avatar\":\"1.jpg\""));
		// Returning the editor's result to My profile must update its birthday text too.
		back(profile, setting);
		assertEquals("1990-04-01", text(profile, R.id.tv_birthday));
	}

	@Test
	public void editsEachFieldOnItsOwnScreen() {
		UserProfileSettingActivity2 setting = openSetting();
		NicknameSettingActivity nickname = row(setting, R.id.rl_nickname_setting);
		((EditText) nickname.findViewById(R.id.nickname_edit)).setText(" 阿明 ");
		nickname.findViewById(R.id.save_profile).performClick();
		back(setting, nickname);
		SexSettingActivity sex = row(setting, R.id.rl_sex_setting);
		// Choosing f_rb must make the sex row read 女 once the result comes back.
		sex.findViewById(R.id.f_rb).performClick();
		sex.findViewById(R.id.sex_confirm_btn).performClick();
		back(setting, sex);
		ConstellationSettingActivity constellation = row(setting, R.id.rl_constellation_setting);
		// Choosing rb_jny must make the constellation row read 金牛座.
		constellation.findViewById(R.id.rb_jny).performClick();
		constellation.findViewById(R.id.btn_confirm).performClick();
		back(setting, constellation);
		ResidenceSettingActivity residence = row(setting, R.id.rl_residence_setting);
		((EditText) residence.findViewById(R.id.et_sign)).setText("杭州");
		residence.findViewById(R.id.btn_confirm).performClick();
		back(setting, residence);
		SignatureSettingActivity signature = row(setting, R.id.rl_signature_setting);
		((EditText) signature.findViewById(R.id.et_signature)).setText("你好");
		// The signature screen's confirm button uses the id sex_confirm_btn, the same as the sex
		// screen's.
		signature.findViewById(R.id.sex_confirm_btn).performClick();
		back(setting, signature);

		// Each value reached the editing screen only through its own back call above.
		assertEquals("阿明", text(setting, R.id.tv_nickname));
		assertEquals("女", text(setting, R.id.tv_sex));
		assertEquals("金牛座", text(setting, R.id.tv_constellation));
		assertEquals("杭州", text(setting, R.id.tv_residence_info));
		assertEquals("你好", text(setting, R.id.tv_signature));
	}

	@Test
	public void offlineSaveAsksForTheNetwork() {
		UserProfileSettingActivity2 setting = openSetting();
		// With the network off, saving shows the network toast instead of posting.
		shadowOf((ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		setting.findViewById(R.id.setting_update_profile).performClick();
		assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
	}
}
