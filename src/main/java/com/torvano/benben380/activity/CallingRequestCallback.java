/*
 * Handles the HTTP reply to the calling screen's call request. A failure shows a toast, stops the
 * ringtone and finishes the screen, and an empty body is ignored. A non-empty body is parsed with
 * Gson: result "ok" starts a repeating status task, and any other result shows a message dialog
 * and stops the ringtone.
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

import java.util.Timer;

class CallingRequestCallback extends RequestCallBack<String> {
	final CallingActivity activity;
	
	CallingRequestCallback(CallingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException exception, String msg) {
		AppUtils.showToast(activity.activity, "请求失败,请检查您的网络");
		activity.stopRingtone();
		activity.finish();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		if(!TextUtils.isEmpty(result)){
			Gson gson = new Gson();
			CalllingBackBean backBean = gson.fromJson(result, CalllingBackBean.class);
			String dbool = backBean.result;
			Log.e("result", dbool);
			if (dbool.equals("ok")) {
				// The null check stops a second ok reply from starting another timer. The task
				// first runs after 1000 ms and then repeats every 10000 ms (1000*10).
				if(activity.callTimer == null){
					activity.callTimer = new Timer();
					CallingStatusTask task = new CallingStatusTask(this);
					activity.callTimer.schedule(task, 1000, 1000*10);
				}
			} else {
				String message = backBean.datas.errorText;
				switch(backBean.datas.errorCode){
				case -1:
					activity.showMessageDialog(message);
					activity.stopRingtone();
					break;
				case -2:
					activity.showMessageDialog(message);
					activity.stopRingtone();
					break;
				case -10:
					activity.showMessageDialog(message);
					activity.stopRingtone();
					break;
				// -11 is the only code whose dialog shows fixed text instead of the server's
				// errorText; every other code, including unknown ones, shows errorText.
				case -11:
					activity.showMessageDialog("连接服务器失败，请重试");
					activity.stopRingtone();
					break;
				default:
					activity.showMessageDialog(message);
					activity.stopRingtone();
					break;
				}
			}
		}
	}
}
