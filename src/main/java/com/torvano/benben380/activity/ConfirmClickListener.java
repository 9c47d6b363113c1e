package com.torvano.benben380.activity;

import android.content.DialogInterface;

/**
 * On confirm, hands off to owner.submitWithdrawal(). The button index is ignored.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final AdvanceActivity owner;

	ConfirmClickListener(AdvanceActivity advanceactivity) {
		super();
		owner = advanceactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		owner.submitWithdrawal();
	}
}
