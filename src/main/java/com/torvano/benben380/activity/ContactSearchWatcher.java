/*
 * Keeps the dial screen's matched-contact list in step with the number input. After each edit it
 * rebuilds matchedContacts from every contact whose phone number, with spaces removed, starts with
 * the typed text. It then refreshes the contact info and hides the name and number labels when the
 * input is empty. All state is read and written on the activity reached through the owner.
 */
package com.torvano.benben380.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torvano.benben380.domain.SortModel;

/**
 * 输入电话号码监听类，用于联系人
 */
class ContactSearchWatcher implements TextWatcher{

	/**上下文环境*/
	final DialTextHandler owner;
	
	ContactSearchWatcher(DialTextHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 没有字符被替换时，将匹配联系人清空
		if (count == 0) {
			owner.activity.matchedContacts.clear();
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// 先清空匹配联系人
		owner.activity.matchedContacts.clear();

		// 获取在输入框显示的电话号码
		owner.activity.displayNumber = owner.activity.numberInput.getText().toString();

		// 联系人匹配中
		for (int i = 0; i < owner.activity.contacts.size(); i++) {
			SortModel contact = owner.activity.contacts.get(i);
			String contactPhoneNumber = contact.getPhoneNumber();
			// A stored number such as "138 0000" becomes "1380000" so that it can match digits
			// typed without spaces.
			if(contactPhoneNumber != null && contactPhoneNumber.contains(" ")){
				contactPhoneNumber=contactPhoneNumber.replace(" ", "");
			}
			if (contactPhoneNumber != null ) {
				// 联系人电话号码以输入的电话号码开头
				if (contactPhoneNumber.startsWith(owner.activity.displayNumber)) {
					owner.activity.matchedContacts.add(contact);
				}
				owner.activity.contactSorter.notifyDataSetChanged();
			}
		}

		// 刷新显示
		owner.activity.updateContactInfo();

		if (s.length() == 0) {
			owner.activity.nameText.setVisibility(View.GONE);
			owner.activity.numberText.setVisibility(View.GONE);
		}
		
	}

}
