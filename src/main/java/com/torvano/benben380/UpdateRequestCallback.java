/*
 * Handles the update-check response by parsing the JSON body and asking UpdateChecker to show its
 * dialog when the server reports a newer version. An empty body or a failed request shows a toast
 * instead.
 */
package com.torvano.benben380;

import android.widget.Toast;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateRequestCallback extends RequestCallBack<String> {
	final UpdateChecker checker;

	UpdateRequestCallback(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
		if(json != null && !json.equals("")) {
			
			try {
				JSONObject jsonAnswer = new JSONObject(json);
				//请求成功
				if(jsonAnswer.getString("result").equals("ok")) {
					JSONObject datas  = 	jsonAnswer.getJSONObject("datas");
					int versionCode = Integer.parseInt(datas.getString("versioncode"));
					String url = datas.getString("versionpath");
					// The dialog appears only for a strictly greater version: server 12 against
					// installed 11 shows it, while 11 against 11 does nothing.
					if(versionCode > AppUtils.getVersionCode(checker.context)) {
						checker.showUpdateDialog(url);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} else {
			Toast.makeText(checker.context, "", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(checker.context, "", Toast.LENGTH_SHORT).show();
	}
	
}
