/*
 * Checks that deleting a photo in PhotoActivity removes it from the publish screen. Two camera
 * shots are added, the second is opened for preview and deleted. Publishing is paused and stopped
 * while the preview is open, and restarting it makes the grid read BitmapLoader's shared paths
 * again.
 */
package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.utils.BitmapLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	@Test
	public void removesAChosenPhoto() {
		ActivityController<PublishedActivity> controller = PublishedActivityTest.openPublish();
		PublishedActivity publish = controller.get();
		PublishedActivityTest.shoot(publish);
		PublishedActivityTest.shoot(publish);
		GridView grid = publish.photoGrid;
		// Tapping tile 1, the second photo, opens the preview at that index.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		Intent preview = TestSupport.waitForStart(publish);
		assertEquals(1, preview.getIntExtra("ID", -1));
		// Publish must go through stop so that restart later reloads the grid from the shared
		// paths.
		controller.pause().stop();
		PhotoActivity photos = TestSupport.open(preview);
		photos.findViewById(R.id.btn_photo_delete).performClick();
		// The delete takes effect only when confirmed with the ok button, which also closes the
		// preview.
		photos.findViewById(R.id.btn_photo_ok).performClick();
		assertTrue(photos.isFinishing());
		controller.restart().resume();
		// One photo remains, and the add tile makes the count 2.
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals(1, BitmapLoader.paths.size());
	}
}
