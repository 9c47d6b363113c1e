/*
 * Handles the HTTP response that fills AllyOne_Activity's ally list. Each callback first sleeps
 * one second, then closes the owner's progress dialog if it is showing. When the body's "result"
 * is "ok", Gson reads the body into MyAllyBean, and its datas become owner.allyList behind a new
 * AllyAdapter on owner.listView; the other outcomes show a toast. AllyOneSearchWatcher later reads
 * the allyList and allyAdapter set here.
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

class AllyOneCallback extends RequestCallBack<String> {
	/**
	 * Activity that supplies progressDialog, the activity3 context and listView, and that receives
	 * the new allyList and allyAdapter.
	 */
	final AllyOne_Activity owner;

	AllyOneCallback(AllyOne_Activity allyone_activity) {
		super();
		owner = allyone_activity;
	}

	public void onFailure(HttpException error, String msg) {
		// Blocks the thread running this callback for one second before the dialog closes.
		SystemClock.sleep(1000L);
		if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
			this.owner.progressDialog.dismiss();
		}
		AppUtils.showToast(this.owner.activity3, "服务器繁忙,请稍候再试!");
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		SystemClock.sleep(1000L);
		String str = (String) responseInfo.result;
		AppUtils.logDebug("--11==我的一级盟友===" + str);
		// An empty body or the literal text "null" is handled here with its own toast, before new
		// JSONObject can throw on it.
		if (TextUtils.isEmpty(str) || "null".equals(str)) {
			if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
				this.owner.progressDialog.dismiss();
			}
			AppUtils.showToast(this.owner.activity3, "服务端没有数据返回");
			return;
		}
		try {
			JSONObject json = new JSONObject(str);
			// A missing "result" key throws JSONException into the catch. The comparison with "ok"
			// is case-sensitive.
			if (json.getString("result").equals("ok")) {
				if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
					this.owner.progressDialog.dismiss();
				}
		          Gson gson = new Gson();
				  MyAllyBean myAllyBean =(MyAllyBean)  gson.fromJson(str, MyAllyBean.class);
				  this.owner.allyList = myAllyBean.datas;
				owner.allyAdapter = new AllyAdapter(this.owner.activity3, this.owner.allyList);
				owner.listView.setAdapter(owner.allyAdapter);
			} else {
				if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
					this.owner.progressDialog.dismiss();
				}
				// A non-ok reply must carry datas.errorText; if either key is missing, the code
				// falls to the catch's busy-server toast.
				JSONObject datas = json.getJSONObject("datas");
				AppUtils.showToast(this.owner.activity3, datas.getString("errorText").toString());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
				this.owner.progressDialog.dismiss();
			}
			AppUtils.showToast(this.owner.activity3, "服务器繁忙,请稍候再试!");
		}
	}
}
