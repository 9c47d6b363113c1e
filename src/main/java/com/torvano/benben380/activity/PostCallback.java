package com.torvano.benben380.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torvano.benben380.utils.AppUtils;

/**
 * Callback for BaseActivity.sendPost: the caller needs no answer, so the result is only logged.
 */
class PostCallback extends RequestCallBack<String> {

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.logDebug("--sendPost==result:" + responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.logDebug("--sendPost==failure:" + msg);
	}
}
