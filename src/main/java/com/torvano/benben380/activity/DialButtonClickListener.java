/*
 * Click listener that only asks the dial activity to show its delete button, leaving all view
 * changes to that method.
 */
package com.torvano.benben380.activity;

import android.view.View;

class DialButtonClickListener implements View.OnClickListener {
	/**上下文环境*/
	final DialActivity owner;
	
	DialButtonClickListener(DialActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showDeleteButton();
	}

}
