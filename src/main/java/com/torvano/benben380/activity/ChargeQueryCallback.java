/*
 * Handles the fee-query response for AdvanceActivity. Each callback sleeps half a second, and the
 * progress dialog is closed before any parsing. On an "ok" result, datas.charge is subtracted from
 * owner.amount, and both the fee and the amount received go to owner.showFeeDialog. Other outcomes
 * show a toast.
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

class ChargeQueryCallback extends RequestCallBack<String> {
	final AdvanceActivity owner;

	ChargeQueryCallback(AdvanceActivity advanceactivity) {
		super();
		owner = advanceactivity;
	}

	public void onFailure(HttpException error, String msg) {
		// Blocks this callback's thread for 500 ms. Here the toast is shown before the dialog is
		// dismissed.
		SystemClock.sleep(500L);
		AppUtils.showToast(owner.advanceActivity, "\u670d\u52a1\u5668\u7e41\u5fd9,\u8bf7\u7a0d\u5019\u518d\u8bd5");
		if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
			this.owner.progressDialog.dismiss();
		}
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		SystemClock.sleep(500L);
		String str = (String) responseInfo.result;
		AppUtils.logDebug("--11==手续费===" + str);
		if (TextUtils.isEmpty(str) || "null".equals(str)) {
			if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
				this.owner.progressDialog.dismiss();
			}
			AppUtils.showToast(this.owner.advanceActivity, "服务端没有数据返回");
			return;
		}
		if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
			this.owner.progressDialog.dismiss();
		}
		try {
			JSONObject json = new JSONObject(str);
			if (json.getString("result").equals("ok")) {
				// A missing datas or charge key throws JSONException, and the catch shows the
				// busy-server toast.
				String charge = json.getJSONObject("datas").getString("charge");
				// owner.amount is held as a string and must parse as a double.
				double amount = Double.parseDouble(this.owner.amount);
				// With no charge, the fee shown is "0" and the full amount is received. For
				// example, amount "100" gives showFeeDialog("0", "100.0"), because a double
				// concatenated with "" keeps its ".0".
				if ((TextUtils.isEmpty(charge)) || ("null".equals(charge))) {
					this.owner.showFeeDialog("0", amount + "");
					return;
				}
				double sxf = Double.parseDouble(charge);
				// For example, amount "100" with charge "2" gives receive 98.0, so
				// showFeeDialog("2", "98.0") is called. The charge string is passed unchanged.
				double receive = amount - sxf;
				this.owner.showFeeDialog(charge, receive + "");
				return;
			}
			// Any result other than "ok" reaches this point and shows datas.errorText.
			JSONObject datas = json.getJSONObject("datas");
			AppUtils.showToast(this.owner.advanceActivity, datas.getString("errorText").toString());
			return;
		} catch (JSONException e) {
			e.printStackTrace();
			// Same message as onFailure.
			AppUtils.showToast(this.owner.advanceActivity, "\u670d\u52a1\u5668\u7e41\u5fd9,\u8bf7\u7a0d\u5019\u518d\u8bd5");
		}
	}
}
