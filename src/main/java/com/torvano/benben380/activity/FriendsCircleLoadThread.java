/*
 * Background thread that loads the stored friends circle posts from the DAO. When there are posts
 * it rebuilds commentLists with one comment list per post, in post order, and posts the list to
 * bgHandler with code 400. When there are none it loads the current page and resets the shared
 * page counter to 1. A null result does nothing.
 */
package com.torvano.benben380.activity;

import android.os.Message;

import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;

import java.util.ArrayList;

/**
 * 朋友圈初始化线程类
 */
class FriendsCircleLoadThread extends Thread{
	/**上下文环境*/
	final FriendsCircleActivity owner;
	
	FriendsCircleLoadThread(FriendsCircleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
        ArrayList<FriendsCircleDynamic> list = owner.userDao
                .loadFriendsCircleDynamics();
        if (list != null) {
            if (list.size() != 0) {
            	// Clearing first keeps commentLists aligned by index with the posts, so post 2
            	// uses commentLists.get(2).
            	owner.commentLists.clear();
                for (int i = 0; i < list.size(); i++) {
                    String itemId = list.get(i).friendId;
                    // 加载该朋友圈所有的留言信息到commentLists
                    ArrayList<CommentDynamic> commentList = owner.userDao
                            .loadFriendsCircleComments(itemId);
                    owner.commentLists.add(commentList);
                }
                Message msg = Message.obtain();
                msg.obj = list;
                msg.what = 400;
                // 发送给主线程显示
                owner.bgHandler.sendMessage(msg);
            } else {
            	owner.loadPage(owner.currentPage);
                FriendsCircleActivity.initialPage = 1;
            }
        }

	}
	
}
