/*
 * Pull-to-refresh reloads the current page and resets the shared page counter to 1. Load-more
 * first increments that counter and then loads the page it now names, so 1 becomes 2.
 */
package com.torvano.benben380.activity;

import me.maxwin.view.XListView;

class FriendsCircleRefreshListener implements XListView.IXListViewListener{

	/**上下文环境*/
	final FriendsCircleActivity owner;
	
	FriendsCircleRefreshListener(FriendsCircleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.loadPage(owner.currentPage);
        FriendsCircleActivity.initialPage = 1;
	}

	@Override
	public void onLoadMore() {
		FriendsCircleActivity.initialPage++;
		owner.loadPage(FriendsCircleActivity.initialPage);
	}

}
