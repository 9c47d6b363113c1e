/*
 * Full-screen dialog that takes the user through SMSSDK phone verification for country code 86. It
 * registers its own EventHandler when built and unregisters it on dismiss. SDK results are
 * reposted to the main thread, where onSdkEvent closes any progress dialog and moves the page on.
 * After a successful send, the page adds a code field and a submit button. A verified code
 * dismisses the page and passes the country and phone to the caller's handler. One onClick serves
 * both the next button and the later submit button.
 */
package com.torvano.benben380.sms;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.HashMap;

/**
 * Phone verification page: the number, then a confirmation offering an SMS or a voice code, then
 * the code. A code the SDK accepts closes the page and is reported to the caller's handler.
 */
class PhoneInputPage extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
	final Context activity;
	/**
	 * The country code used in every SDK call and every message; the user never picks it.
	 */
	final String countryCode = "86";
	String phoneNumber;
	Button nextButton;
	Dialog progressDialog;
	private final EventHandler callback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final LinearLayout content;
	private EditText phoneInput;
	private EditText codeInput;
	/**
	 * afterEvent is reposted to mainHandler so that onSdkEvent can change views and show toasts on
	 * the UI thread.
	 */
	private final EventHandler sdkHandler = new EventHandler() {
		@Override
		public void afterEvent(final int event, final int result, final Object data) {
			mainHandler.post(new Runnable() {
				public void run() {
					onSdkEvent(event, result);
				}
			});
		}
	};

	PhoneInputPage(Context context, EventHandler callback) {
		super(context, android.R.style.Theme_Light_NoTitleBar);
		this.activity = context;
		this.callback = callback;
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(40, 40, 40, 40);
		setContentView(content);
		setOnDismissListener(this);
		// Paired with the unregister in onDismiss, so a dismissed page gets no further events.
		SMSSDK.registerEventHandler(sdkHandler);
		addText("填写手机号码 (+" + countryCode + ")");
		phoneInput = addInput("手机号码");
		nextButton = addButton("下一步");
	}

	private void addText(String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextSize(18);
		content.addView(view);
	}

	private EditText addInput(String hint) {
		EditText input = new EditText(activity);
		input.setHint(hint);
		input.setInputType(InputType.TYPE_CLASS_PHONE);
		content.addView(input);
		return input;
	}

	private Button addButton(String text) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(this);
		content.addView(button);
		return button;
	}

	@Override
	public void onClick(View v) {
		if (v == nextButton) {
			// Kept in a field because the confirmation dialog, the submit call and the final
			// result all use it.
			phoneNumber = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNumber)) {
				toast("请输入手机号码");
			} else {
				showConfirmDialog();
			}
		} else {
			// Any button other than next is the submit button, which exists only once codeInput
			// has been created.
			String code = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				toast("请输入验证码");
			} else {
				// The outcome returns through sdkHandler as EVENT_SUBMIT_VERIFICATION_CODE.
				SMSSDK.submitVerificationCode(countryCode, phoneNumber, code);
			}
		}
	}

	private void showConfirmDialog() {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle("确认手机号码");
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(activity);
		message.setText("我们将发送验证码到这个号码:\n+" + countryCode + " " + phoneNumber);
		layout.addView(message);
		Button sms = new Button(activity);
		sms.setText("确定");
		sms.setOnClickListener(new SendCodeClickListener(this, dialog));
		layout.addView(sms);
		Button voice = new Button(activity);
		voice.setText("语音验证码");
		voice.setOnClickListener(new VoiceCodeClickListener(this, dialog));
		layout.addView(voice);
		dialog.setContentView(layout);
		dialog.setOnCancelListener(new DialogCancelListener(this));
		dialog.show();
	}

	private void onSdkEvent(int event, int result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
			if (result == SMSSDK.RESULT_COMPLETE) {
				// Dismissing first unregisters sdkHandler before the caller's handler runs.
				dismiss();
				if (callback != null) {
					HashMap<String, Object> phone = new HashMap<String, Object>();
					phone.put("country", countryCode);
					phone.put("phone", phoneNumber);
					callback.afterEvent(event, result, phone);
				}
			} else {
				toast("验证码错误");
			}
		} else if (result == SMSSDK.RESULT_COMPLETE) {
			// Any other successful event is taken as the code having been sent. The null check
			// keeps a second send, such as the voice code after an SMS, from adding another code
			// field and submit button.
			if (codeInput == null) {
				phoneInput.setEnabled(false);
				nextButton.setVisibility(View.GONE);
				addText("验证码已发送到 +" + countryCode + " " + phoneNumber);
				codeInput = addInput("验证码");
				addButton("提交");
			}
		} else {
			// Re-enabled so the user can ask for a code again after a failure.
			nextButton.setEnabled(true);
			toast("获取验证码失败");
		}
	}

	private void toast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		SMSSDK.unregisterEventHandler(sdkHandler);
	}
}
