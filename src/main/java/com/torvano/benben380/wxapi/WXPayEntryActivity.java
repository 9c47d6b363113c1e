package com.torvano.benben380.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.tencent.a.b.g.b_2;
import com.tencent.a.b.g.c_2;

public class WXPayEntryActivity extends Activity implements b_2 {
	
	private com.tencent.a.b.g.a_2 wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.wxpayentry);
    	
        wxApi = c_2.a(this, "YOUR_WECHAT_APP_ID");
	    // The launching intent is handed to wxApi with this activity as the callback.
	    wxApi.a(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent() current, and each new intent is handled the same way.
		setIntent(intent);
		wxApi.a(intent, this);
	}

	@Override
	public void a(com.tencent.a.b.d.a_2 req) {
	}

	@Override
	public void a(com.tencent.a.b.d.b_2 resp) {
		AppUtils.logDebug("微信支付结果:"+resp.a+":"+resp.b);
		// The dialog appears only when resp.a() returns 5; resp.a equal to 0 picks the success
		// text.
		if(resp.a() == 5){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("微信支付结果："+(resp.a==0?"支付成功":"支付失败"));
			builder.setPositiveButton("确定", new FinishOnClickListener(this));
			builder.show();
		}
	}
}
