package com.torvano.benben380.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.torvano.benben380.activity.SigninActivity;
import com.torvano.benben380.domain.SigninAuthorityBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到请求返回
 */
class SigninAuthorityCallback extends RequestCallBack<String> {
	final PersonFragment fragment;

	SigninAuthorityCallback(PersonFragment personFragment) {
		this.fragment = personFragment;
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		// sleep blocks the thread running this callback for 500 ms before the dialog closes.
		SystemClock.sleep(500L);
		fragment.loadingDialog.dismiss();
		String result = responseInfo.result;
		if ((result == null) || (result.equals(""))	|| (result.equals("null")))
			AppUtils.showToast(this.fragment.getActivity(),"服务端没有数据");
		else
			try {
				String errorText;
				JSONObject json = new JSONObject(result);
				if (json.getString("result").equals("ok")) {
					// The body is parsed twice: the JSONObject only checks result, and Gson maps
					// the whole body to SigninAuthorityBean.
					SigninAuthorityBean signinBean = new Gson()
							.fromJson(result, SigninAuthorityBean.class);
					Intent intent = new Intent(this.fragment.getActivity(),SigninActivity.class);
					SigninAuthorityBean.Sigin_Datas siginDatas = signinBean.datas;
					Bundle bundle = new Bundle();
					// ready is written by MonthLimitCallback. Here it only sets the monthsLimit
					// extra; both branches otherwise start SigninActivity with the same datas.
					if (this.fragment.ready) {
						bundle.putBoolean("monthsLimit", true);
						bundle.putSerializable("sigin_datas", siginDatas);
						intent.putExtras(bundle);
						this.fragment.startActivity(intent);
					} else {
						bundle.putBoolean("monthsLimit", false);
						bundle.putSerializable("sigin_datas",siginDatas);
						intent.putExtras(bundle);
						this.fragment.startActivity(intent);
					}
				}else {
					// Non-"ok" replies must carry datas.errorText; otherwise the exception is only
					// printed and no toast appears.
					JSONObject datas = json.getJSONObject("datas");
					 errorText = datas.getString("errorText");
					AppUtils.showToast(this.fragment.getActivity(),errorText);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Both outcomes dismiss loadingDialog after the same 500 ms pause.
	 */
	public void onFailure(HttpException error, String msg) {
		SystemClock.sleep(500L);
		fragment.loadingDialog.dismiss();
		AppUtils.showToast(this.fragment.getActivity(),"服务器繁忙,请稍候再试");
	}
}
