package com.torvano.benben380.fragment;

import android.os.SystemClock;
import android.text.TextUtils;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得月权限校验
 */
class MonthLimitCallback extends RequestCallBack<String> {
	final PersonFragment fragment;

	MonthLimitCallback(PersonFragment personFragment) {
		this.fragment = personFragment;
	}

	/**
	 * Sets fragment.ready from datas.limit and then calls signIn, so the sign-in step reads the
	 * updated value.
	 */
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		AppUtils.logDebug("--11==PersonFragment==月返权限==" + result);
		// Blank or "null" replies stop here, and signIn is not called.
		if ((TextUtils.isEmpty(result)) || (result.equals("null"))) {
			AppUtils.showToast(this.fragment.getActivity(),"服务端没有数据");
		} else {
			try {
				JSONObject json = new JSONObject(result);
				String str = json.getString("result");
				if (str.equals("ok")) {
					JSONObject datas = json
							.getJSONObject("datas");
					// parseBoolean gives true only for "true", in any case; any other text gives
					// false.
					boolean bool = Boolean.parseBoolean(datas
							.getString("limit"));
					if (bool)
						this.fragment.ready = true;
					else
						this.fragment.ready = false;
				} else {
					this.fragment.ready = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// After a parse error, ready keeps its previous value and signIn still runs.
			this.fragment.limitFlag = true;
			if (this.fragment.limitFlag)
				this.fragment.signIn();
		}
	}

	public void onFailure(HttpException error, String msg) {
		SystemClock.sleep(500L);
		fragment.loadingDialog.dismiss();
		AppUtils.showToast(this.fragment.getActivity(),
				"服务器繁忙,请稍候再试");
	}
}
