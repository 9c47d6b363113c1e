/*
 * Handles the HTTP response for AllyThree_Activity's ally list with the activity4 context and
 * owner.adapter. After a one-second sleep, the progress dialog is closed once, after the
 * empty-body check, so both JSON branches and the catch run with it already closed. When "result"
 * is "ok", Gson reads the body into MyAllyBean, and its datas become owner.allyList behind a new
 * AllyAdapter. AllyThreeSearchWatcher later reads both of these fields.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvano.benben380.adapter.AllyAdapter;
import com.torvano.benben380.domain.MyAllyBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AllyThreeCallback extends RequestCallBack<String> {
	final AllyThree_Activity owner;

	AllyThreeCallback(AllyThree_Activity allythree_activity) {
		super();
		owner = allythree_activity;
	}

	public void onFailure(HttpException error, String msg) {
		SystemClock.sleep(1000L);
		if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
			this.owner.progressDialog.dismiss();
		}
		AppUtils.showToast(this.owner.activity4, "服务器繁忙,请稍候再试!");
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		SystemClock.sleep(1000L);
		String str = (String) responseInfo.result;
		AppUtils.logDebug("--11==我的三级盟友===" + str);
		// An empty body or the literal "null" returns here, so new JSONObject never sees it.
		if (TextUtils.isEmpty(str) || "null".equals(str)) {
			if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
				this.owner.progressDialog.dismiss();
			}
			AppUtils.showToast(this.owner.activity4, "服务端没有数据返回");
			return;
		}
		if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
			this.owner.progressDialog.dismiss();
		}
		try {
			JSONObject json = new JSONObject(str);
			// A missing "result" key throws JSONException. Any value other than exactly "ok" takes
			// the errorText branch.
			if (json.getString("result").equals("ok")) {
			          Gson gson = new Gson();
					  MyAllyBean aBean =(MyAllyBean)  gson.fromJson(str, MyAllyBean.class);
					  this.owner.allyList = aBean.datas;
					this.owner.adapter = new AllyAdapter(this.owner.activity4, this.owner.allyList);
					owner.listView.setAdapter(owner.adapter);
			} else {
				// If datas or errorText is absent, the catch shows the busy-server toast instead.
				JSONObject datas = json.getJSONObject("datas");
				AppUtils.showToast(this.owner.activity4, datas.getString("errorText").toString());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.showToast(this.owner.activity4, "服务器繁忙,请稍候再试!");
		}
	}
}
