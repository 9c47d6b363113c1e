/*
 * Handles the reply to a remark update. Both the outer result and the nested datas result must
 * succeed before the screen returns RESULT_OK with the new remark text under "remarks". A nested
 * failure shows a toast and closes without setting a result, while parse errors and transport
 * failures show a toast and leave the screen open.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RemarkUpdateCallback extends RequestCallBack<String> {

    final RemarkActivity activity;

    RemarkUpdateCallback(RemarkActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jsonResult=responseInfo.result;
        AppUtils.logDebug("RemarkActivity--------jsonResult------->" + jsonResult);
        try {
            JSONObject jsonObject=new JSONObject(jsonResult);
            String result=jsonObject.getString("result");
            // When the outer result is not "ok", nothing happens: no toast appears and the screen
            // stays open.
            if("ok".equals(result)){
                JSONObject datas=jsonObject.getJSONObject("datas");
                if("success".equals(datas.getString("result"))){
                    AppUtils.showToast(activity.activity, "修改备注成功");
                    // setResult must come before finish so that the caller receives the remark
                    // text.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("remarks", activity.remarkText));
                    activity.finish();
                }else{
                    AppUtils.showToast(activity.activity, "修改备注失败");
                    activity.finish();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast(activity.activity, "修改备注失败");
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppUtils.showToast(activity.activity, "网络出了点问题,请稍后再试!");
    }
}
