/*
 * Handles the withdrawable-balance response. A non-empty body whose result is "ok" gives total and
 * min from datas; total is stored in the owner and the user session and shown in the balance text.
 * Any other result shows the balance the owner already held. An empty or "null" body shows a
 * no-data toast, and a failed request shows a busy-server toast.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;

import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额回调函数
 */
class ExtendBalanceCallback extends RequestCallBack<String>{
	/**上下文环境*/
	final ExtendActivity owner;
	
	ExtendBalanceCallback(ExtendActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// 获取数据
        String jsString = responseInfo.result;
        AppUtils.logDebug("--11==提现余额==="+jsString);
        // The literal string "null" is treated the same as an empty body.
        if(!TextUtils.isEmpty(jsString) && !"null".equals(jsString)){
        	try {
				JSONObject jsonobj = new JSONObject(jsString);
				String result = jsonobj.getString("result");
				if(result.equals("ok")){
					JSONObject jsonObject = jsonobj.getJSONObject("datas");
					owner.totalCrashBalance = jsonObject.getString("total");
	                owner.minCrashBalance = jsonObject.getString("min");
                    UserSession.getInstance().setCashBalance(owner.totalCrashBalance);

	                // 将提现额度绑定到界面
	                owner.balanceText.setText(owner.totalCrashBalance);
				}else{
					owner.balanceText.setText(owner.totalCrashBalance);
				}
			} catch (JSONException e) {
				// A malformed body or missing key is only printed, and no toast appears.
				e.printStackTrace();
			}
        }else{
        	AppUtils.showToast(owner.activity6, "服务端没有数据返回");
        }
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(owner.activity6, "服务器繁忙,请稍候再试");
	}
	
}
