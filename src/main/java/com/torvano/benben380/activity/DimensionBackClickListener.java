/*
 * Back button listener that finishes the owning activity.
 */
package com.torvano.benben380.activity;

import android.view.View;

class DimensionBackClickListener implements View.OnClickListener{

    /**上下文环境*/
	final DimensionActivity owner;
	
	DimensionBackClickListener(DimensionActivity owner) {
		this.owner = owner;
	}
    
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
