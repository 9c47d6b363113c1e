package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.torvano.benben380.utils.BitmapLoader;
import com.torvano.benben380.utils.FileUtils;

import java.io.IOException;

/**
 * Loads paths from index sampleCount onward, appending bitmaps in path order and saving each under
 * its base name.
 */
class BitmapLoadTask implements Runnable {
	final ImageGridAdapter adapter;

	BitmapLoadTask(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// Ends when sampleCount reaches paths.size().
		while (BitmapLoader.sampleCount != BitmapLoader.paths.size()) {
			try {
				String path = BitmapLoader.paths.get(BitmapLoader.sampleCount);
				System.out.println(path);
				Bitmap bitmap = BitmapLoader.loadSampledBitmap(path);
				BitmapLoader.bitmaps.add(bitmap);
				String imageName = path.substring(path.lastIndexOf("/") + 1,
						path.lastIndexOf("."));
				FileUtils.saveBitmap(bitmap, "" + imageName);
				// Advanced only after the bitmap is added and saved. A path that can't be read is
				// dropped below, so paths and bitmaps stay in step.
				BitmapLoader.sampleCount++;
				Message message = new Message();
				message.what = 1;
				// One message per image shows photos as they arrive. The final message covers an
				// empty run.
				adapter.handler.sendMessage(message);
			} catch (IOException e) {
				e.printStackTrace();
				BitmapLoader.paths.remove(BitmapLoader.sampleCount);
			}
		}
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message);
	}
}
