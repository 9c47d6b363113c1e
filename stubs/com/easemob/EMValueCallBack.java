// Stand-in for the EaseMob 2.x SDK's com.easemob.EMValueCallBack.
package com.easemob;

public interface EMValueCallBack<T> {
	void onSuccess(T value);

	void onError(int error, String errorMsg);
}
