/*
 * Edits the user's personal signature. The soft keyboard is forced visible, and the current text
 * from the "signature_set" extra is pre-filled with the cursor placed at its end. Saving is
 * handled by SignatureConfirmListener on the confirm button, which gets this activity.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvano.benben380.R;

/**
 * 设置个性签名
 */
public class SignatureSettingActivity extends BaseActivity {
	EditText signatureInput;
	private String signature;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView so the keyboard opens together with the window.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(R.layout.activity_setting_signature);
		Intent intent = getIntent();
		signature = intent.getStringExtra("signature_set");
		initSystemBar();
	}

	@Override
	public void back(View v) {
		finish();
	}

	private void initSystemBar() {
		signatureInput = (EditText) findViewById(R.id.et_signature);
		if (!(TextUtils.isEmpty(signature))) {
			signatureInput.setText(signature);
			// Puts the cursor after the last character, so for "hi" the selection index is 2.
			signatureInput.setSelection(signature.length());
		}
		Button saveBtn = (Button) findViewById(R.id.sex_confirm_btn);
		saveBtn.setOnClickListener(new SignatureConfirmListener(this));
	}
}
