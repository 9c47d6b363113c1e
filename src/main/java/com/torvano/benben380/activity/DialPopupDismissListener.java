/*
 * Runs when the contact popup closes and calls showDeleteButton on the dial activity, reached
 * through the more-button listener.
 */
package com.torvano.benben380.activity;

import android.widget.PopupWindow;

class DialPopupDismissListener implements PopupWindow.OnDismissListener{

	/**上下文环境*/
	final DialMoreClickListener owner;
	
	DialPopupDismissListener(DialMoreClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismiss() {
		owner.owner.showDeleteButton();
	}

}
