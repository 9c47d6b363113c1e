/*
 * Handles the reply to a contact search request. A failure shows a busy-server toast, and a
 * non-null body goes to handleSearchResult on the activity for parsing.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AddContactCallback extends RequestCallBack<String> {
	final AddContactActivity activity;

	AddContactCallback(AddContactActivity activity) {
		this.activity = activity;
	}

	public void onFailure(HttpException error, String msg) {
		// The toast uses the activity's own activity field as its context, not the
		// AddContactActivity object.
		AppUtils.showToast(this.activity.activity, "服务器繁忙,请稍候再试!");
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		if (result != null)
			this.activity.handleSearchResult(result);
	}
}
