/*
 * Reads the device's images from MediaStore into a cached list of albums, one ItemGroup per
 * bucket. getAlbums first maps each image id to its thumbnail path. It then walks the images, most
 * recently modified first, making a group for each bucket on first sight. Each image becomes a
 * SelectableItem with the thumbnail path as key and the image path as value. init must run before
 * getAlbums, because the resolver comes from it.
 */
package com.torvano.benben380.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's pictures from MediaStore, grouped by album (bucket), with their thumbnails.
 */
public class AlbumManager {

	private static final AlbumManager instance = new AlbumManager();
	private ContentResolver resolver;
	private List<ItemGroup> albums;

	public static AlbumManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		// Only the first context's resolver is kept; later calls change nothing.
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/** The albums, read again when refresh is set or on the first call. */
	public synchronized List<ItemGroup> getAlbums(boolean refresh) {
		if (albums != null && !refresh) {
			return albums;
		}
		Map<String, String> thumbs = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbs.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		// A LinkedHashMap keeps albums in the order their newest picture was met, so the album
		// with the latest picture comes first.
		Map<String, ItemGroup> groups = new LinkedHashMap<String, ItemGroup>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(1);
				ItemGroup group = groups.get(bucketId);
				if (group == null) {
					group = new ItemGroup();
					group.title = cursor.getString(2);
					group.imageList = new ArrayList<SelectableItem>();
					groups.put(bucketId, group);
				}
				SelectableItem item = new SelectableItem();
				// Null when the image has no thumbnail row.
				item.key = thumbs.get(cursor.getString(0));
				item.value = cursor.getString(3);
				group.imageList.add(item);
				group.count++;
			}
			cursor.close();
		}
		// Replaces the cached list; getAlbums is synchronized, so two refreshes cannot interleave.
		albums = new ArrayList<ItemGroup>(groups.values());
		return albums;
	}
}
