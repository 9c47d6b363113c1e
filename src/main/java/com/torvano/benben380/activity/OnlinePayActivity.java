/*
 * Recharge screen that pays an amount for a user, both passed in the intent, through Alipay or
 * WeChat Pay. Tapping an option shows a progress dialog. If the network is up, it POSTs amount,
 * member, pay type, client tag and store id to the matching recharge endpoint, and the reply goes
 * to a callback object given this activity. WeChat is offered only when its client is installed
 * and supports the API. progressDialog is shared between onClick and the pay methods, which
 * dismiss it themselves when there is no network.
 */
package com.torvano.benben380.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.DialogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class OnlinePayActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.layout_nav_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.txt_nav_title)
	private TextView titleText;
	@ViewInject(R.id.layout_pay_weixin)
	private LinearLayout wechatPayLayout;
	@ViewInject(R.id.layout_pay_alipay)
	private LinearLayout aliPayLayout;
	
	/**
	 * Read once from the "pay_amount" extra and sent unchanged as the "monery" form field. It is
	 * null if the extra is absent.
	 */
	private String payAmount;
	private String username;

	ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_pay);
		// This must follow setContentView so the injected views can be found; initSystemBar
		// dereferences them right after.
		ViewUtils.inject(this);
		
		payAmount = getIntent().getStringExtra("pay_amount");
		username = getIntent().getStringExtra("username");
		
		initSystemBar();
	}

	private void initSystemBar() {
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setClickable(true);
		titleText.setText("充值中心");
		
		backLayout.setOnClickListener(this);
		aliPayLayout.setOnClickListener(this);
		wechatPayLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_nav_back:
				finish();
				break;
				
			case R.id.layout_pay_alipay:
				// The dialog is shown before the request method runs, so its no-network branch has
				// a dialog to dismiss.
				progressDialog = DialogUtils.showProgressDialog(this, "正在提交数据");
				payWithAlipay();
				break;
				
			case R.id.layout_pay_weixin:
				if (isWeixinInstalled()) {
					progressDialog = DialogUtils.showProgressDialog(this, "正在提交数据");
					payWithWeixin();
				} else {
					// When WeChat is missing, no dialog is shown and no request is sent, only this
					// toast.
					AppUtils.showToast(activity, "请先安装微信客户端!");
				}
				break;
		}
	}

	private void payWithAlipay() {
		if (AppUtils.isNetworkConnected(activity)) {
			// The xUtils client is built with a 10000 ms connection timeout.
			HttpUtils httpClient = new HttpUtils(10000);
			// Cache expiry 0 means the reply is never served from xUtils' HTTP cache, so each tap
			// reaches the server.
			httpClient.configCurrentHttpCacheExpiry(0);
			RequestParams params = new RequestParams();
			params.addBodyParameter("monery", payAmount);
			params.addBodyParameter("member", username);
			params.addBodyParameter("type", "ali");
			params.addBodyParameter("client", "android");
			// Appending "" turns the numeric store id into a string form value.
			params.addBodyParameter("storeid", BenBenApplication.getInstance().storeId + "");
			String url = "http://203.0.113.10/recharge/ali/ali.php";
			httpClient.send(HttpMethod.POST, url, params, new OnlinePayCallback(this));
		} else {
			AppUtils.showToast(activity, "请检查网络设置!");
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	private void payWithWeixin() {
		if (AppUtils.isNetworkConnected(activity)) {
			HttpUtils httpClient = new HttpUtils(10000);
			httpClient.configCurrentHttpCacheExpiry(0);
			RequestParams params = new RequestParams();
			params.addBodyParameter("monery", payAmount);
			params.addBodyParameter("member", username);
			params.addBodyParameter("type", "weixin");
			params.addBodyParameter("client", "android");
			params.addBodyParameter("storeid", BenBenApplication.getInstance().storeId + "");
			String url = "http://203.0.113.10/recharge/weixin/weixin.php";
			// The WeChat reply goes to OnlinePayStatusCallback, not the OnlinePayCallback used for
			// Alipay.
			httpClient.send(HttpMethod.POST, url, params, new OnlinePayStatusCallback(this));
		} else {
			AppUtils.showToast(activity, "请检查网络设置!");
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	Handler payHandler = new OnlinePayHandler(this);
	//检测微信安装状态
	private boolean isWeixinInstalled() {
		// registerApp runs before the queries. The method returns true only if WeChat is both
		// installed and supports the API.
		IWXAPI openApi = WXAPIFactory.createWXAPI(this, null);
		openApi.registerApp("YOUR_WECHAT_APP_ID");
		return openApi.isWXAppInstalled() && openApi.isWXAppSupportAPI();
	}
}
