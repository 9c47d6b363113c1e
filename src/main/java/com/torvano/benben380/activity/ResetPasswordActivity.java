/*
 * Final step of a password reset. It takes the phone number passed in the intent as the account,
 * asks for the new password twice and POSTs it with the store id. handleResetResponse parses the
 * reply and opens the login screen on success, or shows a toast for two known error codes.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.ResetPwdBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class ResetPasswordActivity extends Activity implements View.OnClickListener {

	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private TextView submitView;
	private String phone;
	private LinearLayout backLayout;
	private Context context;
	private int storeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		storeId = BenBenApplication.getInstance().storeId;
		context = this;
		// The phone extra is sent as membername, so the caller must supply it.
		phone = getIntent().getStringExtra("phone");
		backLayout = (LinearLayout)findViewById(R.id.ll_back);
		newPasswordEdit = (EditText)findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText)findViewById(R.id.et_new_password_confirm);
		submitView = (TextView)findViewById(R.id.tv_confirm);
		submitView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:// 回退
			finish();
			break;
		case R.id.tv_confirm:// 确认
			String newPassword = newPasswordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();
			// Passwords are not trimmed; anything under 6 characters, such as "abc12", is rejected
			// before the match check.
			if (newPassword.length() < 6) {
				Toast.makeText(this, "密码至少是6位数", Toast.LENGTH_SHORT).show();
				break;
			}
			if (newPassword.equals(confirmPassword)) {
				resetPassword(newPassword);
			} else {
				Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}

	/**
	 * 重置密码
	 * @param newPassword
	 */
	private void resetPassword(String newPassword) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("membername", phone);
		params.addBodyParameter("resetpwd", newPassword);
		params.addBodyParameter("storeid",storeId + "");
		httpUtils.send(HttpMethod.POST,
				"http://203.0.113.10/mobile/index.php?act=login&op=reset_pwd",
				params, new ResetPasswordCallback(this));
	}

	/**
	 * 处理重置密码回调
	 * @param data
	 */
	protected void handleResetResponse(String data) {
		Gson gson = new Gson();
		// The reply must parse into ResetPwdBean with a result field; on a non-ok result, datas
		// supplies errorCode and errorText.
		ResetPwdBean bean = gson.fromJson(data, ResetPwdBean.class);
		if (bean.result.equals("ok")) {
			Toast.makeText(context, "重置成功，请登录", Toast.LENGTH_SHORT).show();
			// This activity is not finished after the login screen is started.
			startActivity(new Intent(context, LoginActivity.class));
		} else {
			int errorCode = bean.datas.errorCode;
			String errorText = bean.datas.errorText;
			// Only -10 and -7 produce a toast: -10 appends a fixed suffix to the server text and
			// -7 shows a fixed login-failure message. Any other code ends without a message.
			if (errorCode == -10) {
				Toast.makeText(context, errorText + "请求服务器失败", Toast.LENGTH_SHORT)
						.show();
			} else if (errorCode == -7) {
				Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
