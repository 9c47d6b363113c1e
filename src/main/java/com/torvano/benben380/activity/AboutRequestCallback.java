/*
 * Handles the HTTP response for the about screen. After a half-second pause it closes the owner's
 * loading dialog and parses the JSON body. On success it posts the "datas" object to the owner's
 * handler with what 1; otherwise it shows an error toast. A failed request shows a busy-server
 * toast and also closes the dialog.
 */
package com.torvano.benben380.activity;

import android.os.Message;
import android.os.SystemClock;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AboutRequestCallback extends RequestCallBack<String>{

	/**上下文环境*/
	final AboutActivity owner;
	
	AboutRequestCallback(AboutActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// 延时进度条消失
		SystemClock.sleep(500);

		// 进度条消失
		owner.loadingDialog.dismiss();

		String jsString = responseInfo.result;
		AppUtils.logDebug("--11==AboutActivity==onSuccess==jsString:"+jsString);
		try {
			// A null or empty body never reaches the JSON parser and shows a no-data toast
			// instead.
			if (jsString != null && !jsString.equals("")) {
				JSONObject jsonObject = new JSONObject(jsString);
				String result = jsonObject.getString("result");
				// Any "result" other than "ok" is treated as an error whose text is read from
				// datas.errorText; a missing key throws JSONException, which is only printed.
				if (result.equals("ok")) {
					JSONObject datas = jsonObject.getJSONObject("datas");
					Message msg = Message.obtain();
					msg.obj = datas;
					// The owner's handler must recognise what 1 to display the datas object on the
					// main thread.
					msg.what = 1;
					// 发送给主线程显示
					owner.handler.sendMessage(msg);
				} else {
					JSONObject datas = jsonObject.getJSONObject("datas");
					String errorText = datas.getString("errorText");
					AppUtils.showToast(owner, errorText);
				}
			} else {
				AppUtils.showToast(owner, "没有数据..");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// 延时进度条消失
		SystemClock.sleep(500);
		AppUtils.showToast(owner, "服务器繁忙,请稍候再试");
		owner.loadingDialog.dismiss();
	}
	
}
