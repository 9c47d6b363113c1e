/*
 * Back button listener that finishes the favorites activity it was created for.
 */
package com.torvano.benben380.activity;

import android.view.View;

class FavoritesBackClickListener implements View.OnClickListener{

	/**上下文环境*/
	final FavoritesActivity owner;
	
	FavoritesBackClickListener(FavoritesActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
