/*
 * Opens the first-, second- or third-level ally list for list positions 0, 1 and 2; any other
 * position does nothing.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ExtendItemClickListener implements AdapterView.OnItemClickListener{

    /**上下文环境*/
	final ExtendActivity owner;
	
	ExtendItemClickListener(ExtendActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
		case 0:
			// 一级盟友
			owner.startActivity(new Intent(owner, AllyOne_Activity.class));
			break;
		case 1:
			// 二级盟友
			owner.startActivity(new Intent(owner, AllyTwo_Activity.class));
			break;
		case 2:
			// 三级盟友
			owner.startActivity(new Intent(owner, AllyThree_Activity.class));
			break;
		}
	}

}
