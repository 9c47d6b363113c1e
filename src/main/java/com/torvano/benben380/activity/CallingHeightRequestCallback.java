/*
 * Handles the HTTP reply to the height calling screen's call request. A network failure shows a
 * toast, stops the ringtone and closes the screen, and an empty body does nothing. A non-empty
 * body is parsed with Gson: result "ok" schedules message 100 on the activity handler, while error
 * code -1, -2 or -11 shows an error dialog and stops the ringtone.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torvano.benben380.domain.CalllingBackBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CallingHeightRequestCallback extends RequestCallBack<String> {
	final CallingHeightActivity activity;
	
	CallingHeightRequestCallback(CallingHeightActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException exception, String msg) {
		exception.printStackTrace();
		AppUtils.showToast(activity.activity, "请求失败,请检查您的网络");
		// On failure, stopRingtone runs before the screen finishes.
		activity.stopRingtone();
		activity.finish();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		Log.e("'''''''''''''", result);
		if(!TextUtils.isEmpty(result)){
			Gson gson = new Gson();
			CalllingBackBean backBean = gson.fromJson(result, CalllingBackBean.class);
			String dbool = backBean.result;
			Log.e("result", dbool);
			if (dbool.equals("ok")) {
				// With a 20000 ms delay, message 100 reaches the handler about 20 seconds after
				// the server accepts the request.
				activity.handler.sendEmptyMessageDelayed(100, 20000);
			} else {
				String message = backBean.datas.errorText;
				// Any error code other than -1, -2 or -11 shows no dialog and leaves the ringtone
				// playing.
				switch(backBean.datas.errorCode){
				case -1:
					activity.showErrorDialog(message);
					activity.stopRingtone();
					break;
				case -2:
					activity.showErrorDialog(message);
					activity.stopRingtone();
					break;
				case -11:
					activity.showErrorDialog("连接服务器失败，请重试");
					activity.stopRingtone();
					break;
				}
			}
		}
	}
}
