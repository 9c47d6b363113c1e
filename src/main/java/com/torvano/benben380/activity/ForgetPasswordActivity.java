/*
 * Runs the first step of a password reset. Next does nothing but show a toast while the account
 * field is empty; otherwise it opens the SmsSender verification UI with a
 * ForgetPasswordSmsHandler. submitSmsUserInfo registers a random SMSSDK user for the verified
 * phone and opens ResetPasswordActivity with that phone. The account text is only checked for
 * emptiness and is not passed on.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.torvano.benben380.R;
import com.torvano.benben380.sms.SmsSender;

import java.util.Random;

/**
 * 忘记密码
 * 
 * 
 */

public class ForgetPasswordActivity extends Activity implements OnClickListener {

	private EditText accountInput;

	private TextView nextButton;

	private LinearLayout backLayout;

	private Context activityContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903057);

		activityContext = this;
		

		accountInput = (EditText) findViewById(R.id.forget_password_input);
		nextButton = (TextView) findViewById(R.id.button4);
		nextButton.setOnClickListener(this);
		
		backLayout = (LinearLayout) findViewById(R.id.inputBackLayout);

		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {


		case R.id.inputBackLayout:// 返回
			
			finish();
			break;

		case R.id.button4:// 下一步

			String inputStr = accountInput.getText().toString();
			if (!TextUtils.isEmpty(inputStr)) {
				
				//获得验证码的接口-----------------------------------------

				SmsSender smsSender = new SmsSender();
				smsSender.setEventHandler(new ForgetPasswordSmsHandler(this));

				// 传入Activity
				smsSender.show(this);

			} else {
				Toast.makeText(activityContext, "用户名不存在,请重新输入", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}

	}
	
	final void submitSmsUserInfo(String country, String phone) {
		// The uid comes from the absolute value of a random int, so -42 gives "42" and the
		// nickname "SmsSDK_User_42".
		String uid = String.valueOf(Math.abs(new Random().nextInt()));
		String nickName = "SmsSDK_User_" + uid;
		SMSSDK.submitUserInfo(uid, nickName, null, country, phone);
		// 验证通过的手机号去重置密码
		startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("phone", phone));
	}

 
}
