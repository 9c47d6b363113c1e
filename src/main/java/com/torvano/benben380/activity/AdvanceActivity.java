/*
 * Withdrawal form that shows the available balance passed in intent extras and collects the
 * amount, card number and holder name. submitWithdraw checks the input; on success
 * sendWithdrawRequest POSTs with tag "charge" and the reply goes to ChargeQueryCallback.
 * showFeeDialog shows the fee and the net amount, and its confirm button goes to
 * ConfirmClickListener. submitWithdrawal POSTs the same fields with tag "insert" to
 * SubmitCallback. Both requests read the fields that submitWithdraw stores, so it must run first.
 */
package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 提现
 * 
 *
 */
@ContentView(R.layout.activity_advance)
public class AdvanceActivity extends BaseActivity implements OnClickListener{
	
	@ViewInject(R.id.banlance) TextView balanceText;
	@ViewInject(R.id.amount_edit) private EditText amountEdit;
	@ViewInject(R.id.bankcard_edit) private EditText bankCardEdit;
	@ViewInject(R.id.accountname_edit) private EditText accountNameEdit;
	@ViewInject(R.id.submit) private Button submitButton;
	
	private String memberName;
	private int storeId;
	//最小提现金额 总余额
	private String minBalance = "0.00";
	private String totalBalance = "0.00";
	//银行卡号 姓名 提现金额
	private String bankCardNumber;
	private String accountName;
	String amount;
	ProgressDialog progressDialog;

	AdvanceActivity advanceActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置键盘最初不出现，在点击的时候出现
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		advanceActivity = this;
		memberName = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().getStoreId();
		//获取前一个页面传递过来的值
		minBalance = getIntent().getStringExtra("min_crash_balance");
		totalBalance = getIntent().getStringExtra("total_crash_balance");
		progressDialog = new ProgressDialog(advanceActivity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在加载数据,请稍候");
		initTitle();
		initViews();
	}
	
	private void initTitle(){
		LinearLayout mBarLayout = (LinearLayout) findViewById(R.id.system_bar_left_layout_back);
		mBarLayout.setVisibility(View.VISIBLE);
		mBarLayout.setClickable(true);
		mBarLayout.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.system_bar_middle_text);
		titleText.setText("提现");
	}
	
	private void initViews(){
		balanceText.setText("￥" + totalBalance);
		// The hint shows the allowed range, for example "￥(10.00-20000.00)" when the minimum is
		// "10.00".
		amountEdit.setHint("￥" + "("+minBalance+"-20000.00)");
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 提现申请
	 */
	private void submitWithdraw(){
		bankCardNumber = bankCardEdit.getText().toString().trim();
		accountName = accountNameEdit.getText().toString().trim();
		amount = amountEdit.getText().toString().trim();
		AppUtils.logDebug("--11==post的数据==金额:"+amount);
		// Checks run in order and the first failure shows its toast and stops. With a balance of
		// "500", an amount of "25000" fails the balance check before the 20000 cap is reached.
		// With a balance of "30000.00", it fails the cap instead.
		if (TextUtils.isEmpty(amount)) {
			AppUtils.showToast(activity, "提现金额不能为空");
			amountEdit.requestFocus();
		} else if (TextUtils.isEmpty(bankCardNumber)) {
			AppUtils.showToast(activity, "银行卡号不能为空");
			bankCardEdit.requestFocus();
		} else if (TextUtils.isEmpty(accountName)) {
			AppUtils.showToast(activity, "持卡人姓名不能为空");
			accountNameEdit.requestFocus();
		} else if (bankCardNumber.length() < 16) {
			AppUtils.showToast(advanceActivity, "请检查银行账号是否正确");
		} else if (Double.parseDouble(totalBalance) == 0.00) {
			AppUtils.showToast(advanceActivity, "你当前的可提现余额为0.00元");
		} else if (!isNumber(amount)) {
			AppUtils.showToast(advanceActivity, "请输入正确的提现金额");
			amountEdit.requestFocus();
		} else if (Double.parseDouble(amount) > Double
				.parseDouble(totalBalance)) {
			AppUtils.showToast(advanceActivity, "提现金额不能大于总可提现金额");
		} else if (Double.parseDouble(amount) > 20000) {
			AppUtils.showToast(advanceActivity, "提现金额不能大于20000");
		} else if (Double.parseDouble(amount) < Double.parseDouble(minBalance)) {
			AppUtils.showToast(advanceActivity, ("提现金额不能小于" + minBalance));
		} else {
			sendWithdrawRequest();
		}
	}
	/**
	 * Accepts any string Double.parseDouble accepts, such as "100", "100.50" or "1e3".
	 */
	private boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	/**
	 * 发送提现查询请求(tag为charge)
	 */
	private void sendWithdrawRequest() {
		if(AppUtils.isNetworkConnected(advanceActivity)){
			progressDialog.show();
			HttpUtils httpUtils = new HttpUtils(10*1000);
			httpUtils.configCurrentHttpCacheExpiry(0);
			RequestParams params = new RequestParams();
			params.addBodyParameter("membername", memberName);
			params.addBodyParameter("storeid", storeId+"");
			params.addBodyParameter("postal", amount);
			// The charge query sends the holder name through AppUtils.urlEncode, while
			// submitWithdrawal sends it as typed.
			params.addBodyParameter("truename", AppUtils.urlEncode(accountName));
			params.addBodyParameter("banknum", bankCardNumber);
			params.addBodyParameter("tag", "charge");
			httpUtils.send(HttpMethod.POST,"http://203.0.113.10/mobile/index.php?act=api_generalize&op=withdraw_cash",params,new ChargeQueryCallback(this));
		}else{
			AppUtils.showToast(advanceActivity, "请检查网络连接!");
		}
	}
	
	/**
	 * 显示手续费与实际提现金额
	 */
	protected void showFeeDialog(String wrongText, String successText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(advanceActivity);
		builder.setTitle("贴心小提示");
		builder.setMessage("1."+"您的手续费为:"+wrongText+"元"+"\n\n"+
					  "2."+"实际提现余额为:"+successText+"元");
		builder.setPositiveButton("提现", new ConfirmClickListener(this));
		builder.setNegativeButton("取消", null);
		builder.create().show();
		
	}
	
	/**
	 * 往服务器提交提现数据
	 */
	protected void submitWithdrawal() {
		if(AppUtils.isNetworkConnected(advanceActivity)){
			// Checked against null before showing; the same dialog may already be up from the
			// charge query.
			if(progressDialog != null){
				progressDialog.show();
			}
			HttpUtils httpUtils = new HttpUtils(10*1000);
			httpUtils.configCurrentHttpCacheExpiry(0);
			RequestParams params = new RequestParams();
			params.addBodyParameter("membername", memberName);
			params.addBodyParameter("storeid", storeId+"");
			params.addBodyParameter("postal", amount);
			params.addBodyParameter("truename", accountName);
			params.addBodyParameter("banknum", bankCardNumber);
			params.addBodyParameter("tag", "insert");
			httpUtils.send(HttpMethod.POST,"http://203.0.113.10/mobile/index.php?act=api_generalize&op=withdraw_cash",params,new SubmitCallback(this));
		}else{
			AppUtils.showToast(advanceActivity, "请检查网络连接!");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.system_bar_left_layout_back:
			finish();
			break;
		case R.id.submit:
			submitWithdraw();
			break;
		}
	}

}
