/*
 * Handles the HTTP reply to a card-code (kami) charge submitted from KamiChargeFragment. Both
 * callbacks pause 500 ms and dismiss the loading dialog. Success shows a result dialog with either
 * a success message or the server's errorText. Failure shows a busy toast. The submit button,
 * disabled by KamiChargeClickListener, is re-enabled in each branch below.
 */
package com.torvano.benben380.fragment;

import android.os.SystemClock;

import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class KamiChargeCallBack extends RequestCallBack<String> {
    final KamiChargeFragment outerFragment;

    KamiChargeCallBack(KamiChargeFragment kamiChargeFragment) {
        outerFragment=kamiChargeFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The calling thread sleeps 500 ms before the loading dialog closes, so the dialog stays
        // up at least that long after the reply arrives.
        SystemClock.sleep(500);
        outerFragment.loadingDialog.dismiss();
        AppUtils.logDebug("--11===kami支付后返回的result:"
                + responseInfo.result);
        String result = responseInfo.result;
        try {
            // A null body, an empty body and the literal text "null" all count as empty; they get
            // a toast instead of a result dialog.
            if (result != null && !result.equals("") && !result.equals("null")) {
                JSONObject json = new JSONObject(result);
                String res = json.getString("result");
                // Only result "ok" counts as success. Otherwise the message shown comes from
                // datas.errorText; for example, {"result":"fail","datas":{"errorText":"bad code"}}
                // shows "bad code" in the dialog.
                if ("ok".equals(res)) {
                    outerFragment.showResultDialog(outerFragment.getActivity(),
                            "充值成功", outerFragment.submitButton);
                    outerFragment.submitButton.setEnabled(true);
                    outerFragment.submitButton.setClickable(true);
                } else {
                    JSONObject jobj = json.getJSONObject("datas");
                    String errorText = jobj.getString("errorText");
                    outerFragment.showResultDialog(outerFragment.getActivity(),
                            errorText, outerFragment.submitButton);
                    outerFragment.submitButton.setEnabled(true);
                    outerFragment.submitButton.setClickable(true);
                }
            } else {
                AppUtils.showToast(outerFragment.getActivity(), "服务器返回数据为空");
                outerFragment.submitButton.setEnabled(true);
                outerFragment.submitButton.setClickable(true);
            }
        } catch (Exception e) {
            // Any exception, such as a missing key or malformed JSON, is only logged. Because this
            // happens before the button lines run, the submit button stays disabled.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        SystemClock.sleep(500);
        outerFragment.loadingDialog.dismiss();
        outerFragment.submitButton.setEnabled(true);
        outerFragment.submitButton.setClickable(true);
        AppUtils.logDebug("--11==onFailure=" + error + "==" + msg);
        AppUtils.showToast(outerFragment.getActivity(), "服务器繁忙,请稍候再试");
        outerFragment.submitButton.setClickable(true);
    }
}
