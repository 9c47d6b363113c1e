package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.FriendsCircleActivityTest.ME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.EditText;
import android.widget.GridView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.utils.BitmapLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishedActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	/** Opens the publish screen from the feed's title button. */
	static ActivityController<PublishedActivity> openPublish() {
		FriendsCircleActivityTest.members(0);
		FriendsCircleActivity feed = FriendsCircleActivityTest.openFeed();
		feed.findViewById(R.id.title_right_layout).performClick();
		return Robolectric.buildActivity(PublishedActivity.class, TestSupport.waitForStart(feed)).setup();
	}

	/** Writes a picture file, as the camera or the album holds one. */
	static void picture(File file) {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(Base64.decode(FriendsCircleActivityTest.PNG, Base64.DEFAULT));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Taps the add tile, chooses the camera, and plays the camera app: it saves a picture where it was asked to. */
	static void shoot(PublishedActivity publish) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GridView grid = publish.photoGrid;
		int add = BitmapLoader.bitmaps.size();
		grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		Intent camera = shadowOf(publish).getNextStartedActivityForResult().intent;
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
	}

	static String myPosts() {
		return TestSupport.post("api_friendgroup", "get_info", "membername", ME, "tag", "me");
	}

	@Test
	public void publishesTextAndACameraPhoto() {
		PublishedActivity publish = openPublish().get();
		((EditText) publish.findViewById(R.id.et_content)).setText("hello circle");
		shoot(publish);
		assertEquals(2, publish.photoGrid.getAdapter().getCount());
		publish.findViewById(R.id.place_group).performClick();
		TestSupport.waitFor(() -> myPosts().contains("hello circle"));
		assertTrue(myPosts().contains("\"friend_photos\":\"3_0.jpg\""));
		assertTrue(publish.isFinishing());
	}

	@Test
	public void checks() {
		PublishedActivity publish = openPublish().get();
		publish.findViewById(R.id.place_group).performClick();
		assertEquals("随便说两句吧!!!！", ShadowToast.getTextOfLatestToast());

		// offline the draft stays on the screen
		((EditText) publish.findViewById(R.id.et_content)).setText("hello circle");
		shadowOf((ConnectivityManager) publish.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		publish.findViewById(R.id.place_group).performClick();
		assertEquals("发布失败，请检查网络", ShadowToast.getTextOfLatestToast());
		assertFalse(publish.isFinishing());
	}

	/** The album picker hands back two photos, one of which can't be read any more: it is left out and the other shows. */
	@Test
	public void leavesOutAChosenPhotoThatCannotBeRead() {
		ActivityController<PublishedActivity> controller = openPublish();
		File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept.png");
		picture(kept);
		controller.pause().stop();
		BitmapLoader.paths.add(new File(kept.getParent(), "gone.png").getPath());
		BitmapLoader.paths.add(kept.getPath());
		controller.restart().resume();
		TestSupport.waitFor(() -> controller.get().photoGrid.getAdapter().getCount() == 2);
		assertEquals(1, BitmapLoader.paths.size());
	}
}
