/*
 * Request callback for an upload started from PublishedActivity: onSuccess reads the response
 * string into a local variable, and onFailure takes no action.
 */
package com.torvano.benben380.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadCallback extends RequestCallBack<String> {
	final PublishedActivity activity;

	UploadCallback(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json = responseInfo.result;
	}

	@Override
	public void onFailure(HttpException error, String errorMsg) {
	}
}
