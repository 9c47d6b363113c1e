/*
 * Forwards the raw response to the activity's showFriendGroupImages when its result field is "ok".
 * Other results, parse errors and transport failures are ignored and give the user no feedback.
 */
package com.torvano.benben380.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SayHelloRequestCallback extends RequestCallBack<String> {

    final SayHelloActivity activity;

    SayHelloRequestCallback(SayHelloActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jstring=responseInfo.result;
        try {
            JSONObject jsonObject=new JSONObject(jstring);
            String result=jsonObject.getString("result");
            if(result.equals("ok")){
                // The unparsed string is passed on rather than the JSONObject built here.
                activity.showFriendGroupImages(jstring);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
