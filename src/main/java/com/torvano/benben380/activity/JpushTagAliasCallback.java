/*
 * Handles the result of setting JPush tags. Codes 0, 6002, 6005 and 6011 are logged with the
 * returned tags, and any other code is ignored. Only 6002 acts further: it asks MainActivity to
 * set the same tags again.
 */
package com.torvano.benben380.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.torvano.benben380.utils.AppUtils;

import java.util.Set;

class JpushTagAliasCallback implements TagAliasCallback {
	final MainActivity activity;
	/**
	 * The tags passed at construction are kept so that a retry resends exactly the same set.
	 * resultTags is used only for logging.
	 */
	private final Set tags;

	JpushTagAliasCallback(MainActivity activity,Set tags) {
		this.activity = activity;
		this.tags = tags;
	}

	public void gotResult(int code, String alias, Set<String> resultTags) {
		switch (code) {
		default:
			return;
		case 0:
			AppUtils.logDebug("---MainActivity--jpush==setTag==result:设置成功==0==tags:"
					+resultTags.toString());
			return;
		case 6002:
			AppUtils.logDebug("---MainActivity--jpush==setTag==result:设置超时,建议重试==tags:"
					+resultTags.toString());
			// Retries with the stored tags, not with resultTags.
			activity.setPushTags(this.tags);
			return;
		case 6005:
			AppUtils.logDebug("---MainActivity--jpush==setTag==result:设置不合法==tags:"
					+ resultTags.toString());
			return;
		case 6011:
			AppUtils.logDebug("---MainActivity--jpush==setTag==result:短时间操作过去频繁=tags:"
					+resultTags.toString());
		}
	}
}
