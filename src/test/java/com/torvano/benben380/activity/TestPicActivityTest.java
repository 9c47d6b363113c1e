/*
 * Tests picking photos for a post through the album screens, with a limit of nine. album inserts
 * ten PNG entries into MediaStore under one relative path and writes a real picture at the path
 * each entry reports. The test goes from the publish grid through the popup's photo item to the
 * album list (TestPicActivity) and then to ImageActivity. There it taps all ten photos, confirms,
 * and brings the publish screen back.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestPicActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	/** The phone's pictures: ten in one album, added to MediaStore as the camera app adds them. */
	static void album() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 0; i < 10; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".png");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
			// Inserts the row, then queries its DATA column for the file path MediaStore gave it.
			// PublishedActivityTest.picture writes the image at that path.
			Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			row.moveToFirst();
			PublishedActivityTest.picture(new File(row.getString(0)));
			row.close();
		}
	}

	@Test
	public void picksAtMostNinePhotosFromTheAlbum() {
		album();
		ActivityController<PublishedActivity> controller = PublishedActivityTest.openPublish();
		PublishedActivity publish = controller.get();
		GridView tiles = publish.photoGrid;
		// Clicking the first tile opens a popup, and its photo item starts the album screen.
		tiles.performItemClick(tiles.getAdapter().getView(0, null, tiles), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_photo).performClick();
		// Pauses and stops the publish screen as if the album screen covers it, so
		// restart().resume() later brings it back to the front.
		controller.pause().stop();
		TestPicActivity albums = TestSupport.open(TestSupport.waitForStart(publish));
		GridView albumGrid = albums.findViewById(R.id.myGrid);
		// One album is expected, because all ten entries share the same relative path.
		assertEquals(1, albumGrid.getAdapter().getCount());
		albumGrid.performItemClick(albumGrid.getAdapter().getView(0, null, albumGrid), 0, 0);
		ImageActivity images = TestSupport.open(TestSupport.waitForStart(albums));
		GridView grid = images.findViewById(R.id.album_gridview);
		// All ten photos are tapped: the tenth is refused with the at-most-nine toast, and the
		// confirm button's count stays at 9.
		for (int i = 0; i < 10; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.iv_zoom).performClick();
		}
		TestSupport.waitFor(() -> "最多选择9张图片".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("完成(9)", ((Button) images.findViewById(R.id.confirm_selection)).getText().toString());
		images.findViewById(R.id.confirm_selection).performClick();
		controller.restart().resume();
		// With nine photos picked, the publish grid's adapter reports 10, one tile more than the
		// photos.
		TestSupport.waitFor(() -> tiles.getAdapter().getCount() == 10);
	}
}
