// Stand-in for ShareSDK's Platform: a share target by name, and the parameters of one share.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;

	public abstract String getName();

	public static class ShareParams {
		/**
		 * Values are only put into this map and nothing reads them back, unlike ShareSDK's
		 * ShareParams, which has getters.
		 */
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setText(String text) {
			params.put("text", text);
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setImagePath(String imagePath) {
			params.put("imagePath", imagePath);
		}

		public void setImageData(Bitmap imageData) {
			params.put("imageData", imageData);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}
	}
}
