/*
 * Handles the ally-count response after a one-second pause. A body that is non-empty and not
 * "null" goes to the owner's parseAllyInfo; otherwise the loading dialog is closed and a no-data
 * toast is shown. A failed request closes the dialog if it is showing and shows a busy-server
 * toast.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.text.TextUtils;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ExtendFriendCountCallback extends RequestCallBack<String>{

	/**上下文环境*/
	final ExtendActivity owner;
	
	ExtendFriendCountCallback(ExtendActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {  
		SystemClock.sleep(1000);
		if(null!=owner.loadingDialog && owner.loadingDialog.isShowing()){
			owner.loadingDialog.dismiss();
		}
		 AppUtils.showToast(owner.activity6, "服务器繁忙,请稍候再试!");  
	}  

	@Override  
	public void onSuccess(ResponseInfo<String> responseInfo) {
		SystemClock.sleep(1000);
		// 获取数据
        String jsString = responseInfo.result;
        AppUtils.logDebug("--11==我的盟友数量==="+jsString);
        if(!TextUtils.isEmpty(jsString) && !"null".equals(jsString)){
        	// 解析JSONOBJECT，将数据保存到本地
        	owner.parseAllyInfo(jsString);
        }else{
        	// 进度条消失
            if(null!=owner.loadingDialog && owner.loadingDialog.isShowing()){
            	owner.loadingDialog.dismiss();
            }
        	AppUtils.showToast(owner.activity6, "服务端没有数据返回");
        }
	}

}
