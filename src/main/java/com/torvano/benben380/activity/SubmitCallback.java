/*
 * Handles the withdrawal submit response for AdvanceActivity. After a half-second sleep, the
 * progress dialog is closed. On an "ok" result, datas.residue is written to balanceText and a
 * success toast is shown; otherwise datas.errorText is shown in a toast.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.text.TextUtils;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallback extends RequestCallBack<String> {
	final AdvanceActivity owner;

	SubmitCallback(AdvanceActivity advanceactivity) {
		super();
		owner = advanceactivity;
	}

	public void onFailure(HttpException error, String msg) {
		// Blocks the callback's thread for 500 ms before closing the dialog.
		SystemClock.sleep(500L);
		if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
			this.owner.progressDialog.dismiss();
		}
		AppUtils.showToast(this.owner.advanceActivity, "服务器繁忙,请稍候再试");
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		SystemClock.sleep(500L);
		String str = (String) responseInfo.result;
		AppUtils.logDebug("--11==最后提交的结果===" + str);
		// An empty body or the literal "null" shows its own toast and returns before parsing.
		if (TextUtils.isEmpty(str) || "null".equals(str)) {
			if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
				this.owner.progressDialog.dismiss();
			}
			AppUtils.showToast(this.owner.advanceActivity, "服务端没有数据返回");
			return;
		}
		// Closed before parsing, so every later branch runs with the dialog already gone.
		if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
			this.owner.progressDialog.dismiss();
		}
		try {
			JSONObject json = new JSONObject(str);
			if (json.getString("result").equals("ok")) {
				// The residue string is shown unchanged with a ￥ prefix. For example, "88.50"
				// displays as "￥88.50".
				String residue = json.getJSONObject("datas").getString("residue");
				owner.balanceText.setText("￥" + residue);
				AppUtils.showToast(this.owner.advanceActivity, "提交成功");
			} else {
				JSONObject datas = json.getJSONObject("datas");
				AppUtils.showToast(this.owner.advanceActivity, datas.getString("errorText").toString());
			}
		} catch (JSONException e) {
			// Unlike the other outcomes, a JSON error here only prints the stack trace and shows
			// no toast.
			e.printStackTrace();
		}
	}
}
