/*
 * Long-press listener that empties the number input; returning false reports the long press as not
 * consumed.
 */
package com.torvano.benben380.activity;

import android.view.View;

/**
 * 长按监听器
 */
class DialLongClickListener implements View.OnLongClickListener{
    /**上下文环境*/
	final DialActivity owner;
	
	DialLongClickListener(DialActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onLongClick(View v) {
		owner.numberInput.setText("");
        return false;
	}

}
