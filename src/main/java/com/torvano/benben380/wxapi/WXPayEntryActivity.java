/*
 * Receives WeChat payment results and shows them to the user. The activity creates an IWXAPI in
 * onCreate and passes each launching or new intent to it with itself as handler, and WeChat then
 * calls onResp. A payment response opens a dialog whose button closes the activity.
 */
package com.torvano.benben380.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.wxpayentry);
    	
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	    // The intent that launched the activity is passed to the API, and WeChat then delivers the
	    // result to onResp or onReq.
	    wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Storing the new intent keeps getIntent current before the API handles it.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Every response is logged with its error code and text, whatever its type.
		AppUtils.logDebug("微信支付结果:"+resp.errCode+":"+resp.errStr);
		// The dialog appears only when resp.getType() returns 5; resp.errCode equal to 0 picks the success
		// text.
		if(resp.getType() == 5){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("微信支付结果："+(resp.errCode==0?"支付成功":"支付失败"));
			// The button closes the activity, so the payment result screen goes away once the user
			// acknowledges it.
			builder.setPositiveButton("确定", new FinishOnClickListener(this));
			builder.show();
		}
	}
}
