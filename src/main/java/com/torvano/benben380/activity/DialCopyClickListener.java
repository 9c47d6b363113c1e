/*
 * Copies the number shown in the info label into the number input, coloured orange over its whole
 * length. Setting the input's text also fires any TextWatcher attached to it.
 */
package com.torvano.benben380.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.torvano.benben380.R;

/**
 * 将号码复制到输入框
 */
class DialCopyClickListener implements View.OnClickListener{

	/**上下文环境*/
	final DialActivity owner;
	
	DialCopyClickListener(DialActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		CharSequence num = owner.numberText.getText();
        SpannableString spannableStringNumber = new SpannableString(num);
        spannableStringNumber.setSpan(new ForegroundColorSpan(owner.getResources().getColor(R.color.orange)), 0, num.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        owner.numberInput.setText(spannableStringNumber);
	}

}
