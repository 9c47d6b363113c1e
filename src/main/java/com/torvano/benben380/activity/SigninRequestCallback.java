/*
 * Handles the sign-in records request, and both outcomes first pause half a second and close the
 * progress dialog if it is open. A non-empty "ok" body is parsed again with Gson into
 * MonthsSendBean, and its datas list is shown through showMonthsPopup. Any other result shows the
 * server's errorText, an empty or "null" body shows a no-data toast, and a transport failure shows
 * a server-busy toast.
 */
package com.torvano.benben380.activity;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvano.benben380.domain.MonthsSendBean;
import com.torvano.benben380.domain.MonthsSendBean.MonthsSendDatas;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SigninRequestCallback extends RequestCallBack<String> {

    final SigninActivity activity;

    SigninRequestCallback(SigninActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // SystemClock.sleep blocks the calling thread for 500 ms, which delays the dialog
        // dismissal and everything after it by that much.
        SystemClock.sleep(500);
        String jstring = responseInfo.result;
        AppUtils.logDebug("--11==SigninActivity=go2sign=onSuccess=jstring:" + jstring);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            //关闭加载视图
            activity.progressDialog.dismiss();
        }

        if (!TextUtils.isEmpty(jstring) && !jstring.equals("null")) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jstring);
                String result = jsonObject.getString("result");
                if (result.equals("ok")) {
                    Gson gson = new Gson();
                    // The same text is parsed twice: org.json reads the result flag, and Gson maps
                    // the full body.
                    MonthsSendBean mSign = gson.fromJson(jstring, MonthsSendBean.class);
                    List<MonthsSendDatas> monthsSendDatas = mSign.datas;
                    //显示签到记录
                    activity.showMonthsPopup(monthsSendDatas);

                } else {
                    //请求错误
                    String errorText = jsonObject.getJSONObject("datas").getString("errorText");
                    AppUtils.showToast(activity, errorText);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            AppUtils.showToast(activity, "服务端没有数据");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        SystemClock.sleep(500);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            //关闭加载视图
            activity.progressDialog.dismiss();
        }
        AppUtils.showToast(activity, "服务器繁忙,请稍候再试");
    }
}
