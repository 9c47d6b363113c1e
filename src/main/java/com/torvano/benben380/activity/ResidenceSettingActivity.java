/*
 * Edits the member's residence: the current value arrives as the residence_set extra and is
 * pre-filled with the keyboard forced open, and ResidenceConfirmListener handles the confirm
 * button.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvano.benben380.R;

public class ResidenceSettingActivity extends BaseActivity {
	EditText residenceEdit;
	private String residence;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(R.layout.activity_residence);
		residence = getIntent().getStringExtra("residence_set");
		initSystemBar();
	}

	/**
	 * 初始化细节
	 */
	private void initSystemBar() {

		// 编辑居住地的EditText
		residenceEdit = (EditText) findViewById(R.id.et_sign);
		// An empty value or the literal "null" leaves the box blank; otherwise the cursor goes to
		// the end of the existing text.
		if (!TextUtils.isEmpty(residence) && !"null".equals(residence)) {
            residenceEdit.setText(residence);
            residenceEdit.setSelection(residence.length());
		}
		// 确定更改按钮
		Button confirmBtn = (Button) findViewById(R.id.btn_confirm);
		confirmBtn.setOnClickListener(new ResidenceConfirmListener(this));
	}

	/**
	 * Overrides BaseActivity's back(View) to close the screen.
	 */
	@Override
	public void back(View v) {
		this.finish();
	}
}
