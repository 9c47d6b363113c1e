/*
 * Dialog button listener that cancels the dialog it belongs to; the stored activity reference is
 * not used by the click.
 */
package com.torvano.benben380.activity;

import android.content.DialogInterface;

/**
 * 取消按钮监听器
 */
class DialCancelListener implements DialogInterface.OnClickListener{
    
	/**上下文环境*/
	final DialActivity owner;
	
	DialCancelListener(DialActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
