package com.torvano.benben380.activity;

import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.torvano.benben380.domain.CompanyTitleBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class CompanyTitleCallback extends RequestCallBack<String> {
	final CompanyShowActivity activity;
	
	CompanyTitleCallback(CompanyShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		// A null body is ignored, and the progress bar stays visible.
		if(result!=null){
			try {
				JSONObject obj = new JSONObject(result);
				// Reads only the "result" field first. The full bean is parsed only when it equals
				// "ok".
				String mresult = obj.getString("result");
				if(mresult.equals("ok")){
					CompanyTitleBean titleBean = new Gson().fromJson(result, CompanyTitleBean.class);
					activity.titles = titleBean.datas;
					Message msg = Message.obtain();
					msg.what = 1;
					// The list is stored on the activity; msg.obj carries the reply text with what
					// == 1, which the activity's handler parses.
					msg.obj = result;
					activity.handler.sendMessage(msg);
				}else{
					activity.progressBar.setVisibility(View.GONE);
					AppUtils.showToast(activity.activity, "没有数据...");
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.progressBar.setVisibility(View.GONE);
				AppUtils.showToast(activity.activity, "没有数据...");
			}
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure only shows a toast.
		AppUtils.showToast(activity.activity, "服务器繁忙,请稍候再试!");
	}
}
