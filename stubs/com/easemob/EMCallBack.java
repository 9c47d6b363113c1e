// Stand-in for the EaseMob 2.x SDK's com.easemob.EMCallBack (the SDK can't be had here).
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
