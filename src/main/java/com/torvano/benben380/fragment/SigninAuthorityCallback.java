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

	SigninAuthorityCallback(PersonFragment paramPersonFragment) {
		this.fragment = paramPersonFragment;
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		// sleep blocks the thread running this callback for 500 ms before the dialog closes.
		SystemClock.sleep(500L);
		fragment.loadingDialog.dismiss();
		String result = paramResponseInfo.result;
		if ((result == null) || (result.equals(""))	|| (result.equals("null")))
			AppUtils.showToast(this.fragment.getActivity(),"服务端没有数据");
		else
			try {
				String str1;
				JSONObject localJSONObject = new JSONObject(result);
				if (localJSONObject.getString("result").equals("ok")) {
					// The body is parsed twice: the JSONObject only checks result, and Gson maps
					// the whole body to SigninAuthorityBean.
					SigninAuthorityBean localSigninAuthorityBean = new Gson()
							.fromJson(result, SigninAuthorityBean.class);
					Intent localIntent = new Intent(this.fragment.getActivity(),SigninActivity.class);
					SigninAuthorityBean.Sigin_Datas localSigin_Datas = localSigninAuthorityBean.datas;
					Bundle localBundle = new Bundle();
					// ready is written by MonthLimitCallback. Here it only sets the monthsLimit
					// extra; both branches otherwise start SigninActivity with the same datas.
					if (this.fragment.limitFlag) {
						localBundle.putBoolean("monthsLimit", true);
						localBundle.putSerializable("sigin_datas", localSigin_Datas);
						localIntent.putExtras(localBundle);
						this.fragment.startActivity(localIntent);
					} else {
						localBundle.putBoolean("monthsLimit", false);
						localBundle.putSerializable("sigin_datas",localSigin_Datas);
						localIntent.putExtras(localBundle);
						this.fragment.startActivity(localIntent);
					}
				}else {
					// Non-"ok" replies must carry datas.errorText; otherwise the exception is only
					// printed and no toast appears.
					JSONObject localJSONObject2 = localJSONObject.getJSONObject("datas");
					 str1 = localJSONObject2.getString("errorText");
					AppUtils.showToast(this.fragment.getActivity(),str1);
				}
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
			}
	}

	/**
	 * Both outcomes dismiss loadingDialog after the same 500 ms pause.
	 */
	public void onFailure(HttpException paramHttpException, String paramString) {
		SystemClock.sleep(500L);
		fragment.loadingDialog.dismiss();
		AppUtils.showToast(this.fragment.getActivity(),"服务器繁忙,请稍候再试");
	}
}
