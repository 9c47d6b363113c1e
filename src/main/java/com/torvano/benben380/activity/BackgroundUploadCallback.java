/*
 * Handles the server reply to a background-wall upload. Either way the progress dialog is closed,
 * and only a JSON reply whose result is "ok" applies the new picture to the header and saves it
 * through the activity. The bitmap and path are fixed when the callback is built, so the header
 * shows exactly the picture that was sent.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class BackgroundUploadCallback extends RequestCallBack<String> {
	private final Bitmap bitmap;
	final UserProfileActivity2 activity;
	private final String imagePath;
	
	BackgroundUploadCallback(UserProfileActivity2 activity, Bitmap bitmap, String imagePath) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.imagePath = imagePath;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity, "服务器繁忙,请稍候再试!");
		
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String apiCallBack = responseInfo.result;
		
		// The dialog is closed before the body is checked, so even an empty reply ends the wait.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		
		// An empty body or the text "null" falls through with no toast and no change.
		if (apiCallBack != null && !apiCallBack.equals("")
				&& !apiCallBack.equals("null")) {

			JSONObject obj;
			try {
				obj = new JSONObject(apiCallBack);
				String code = obj.getString("result");

				if (code.equals("ok")) {
					// 成功
					activity.headerLayout.setBackground(new BitmapDrawable(bitmap));
					// Saves the path together with the activity's current bgWallBase64, which has
					// to hold the encoded image by this point.
					activity.saveBgWall(imagePath, activity.bgWallBase64);
					AppUtils.showToast(activity, "修改背景墙成功");
				} else {
					AppUtils.showToast(activity, "修改背景墙失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				AppUtils.showToast(activity, "修改背景墙失败");
			}
		}
	}
}
