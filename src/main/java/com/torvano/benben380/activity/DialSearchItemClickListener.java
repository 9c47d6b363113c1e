/*
 * Handles a tap on a matched contact in the popup. It finds the row's number view by its position
 * tag and puts that number, without spaces, into the input. It then shows the contact's name and
 * the orange number in the info labels, and closes the popup if it is open.
 */
package com.torvano.benben380.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvano.benben380.R;

/**
 * 匹配联系人选项点击监听
 */
class DialSearchItemClickListener implements AdapterView.OnItemClickListener{
	/**上下文环境*/
	final DialActivity owner;
	
	DialSearchItemClickListener(DialActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 设置输入框显示号码，并将号码改变颜色
        TextView view1 = (TextView) owner.contactList.findViewWithTag(position);
        CharSequence num = view1.getText();
        SpannableString spannableStringNumber = new SpannableString(num);
        spannableStringNumber.setSpan(new ForegroundColorSpan(owner.getResources().getColor(R.color.orange)), 0, num.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 去除空格
        String number = spannableStringNumber.toString().replace(" ", "");
        // The input gets the plain space-free number, while the label below keeps the
        // span-coloured text.
        owner.numberInput.setText(number);
        owner.nameText.setVisibility(View.VISIBLE);
        owner.numberText.setVisibility(View.VISIBLE);
        owner.nameText.setText(owner.matchedContacts.get(position).getName());
        owner.numberText.setText(spannableStringNumber);

        // 关闭匹配联系人弹窗
        if(owner.popupWindow != null && owner.popupWindow.isShowing()){
        	owner.popupWindow.dismiss();
        }
	}

}
