/*
 * Loads cached circle posts from userStore off the UI thread. A non-empty cache marks the activity
 * offline and loads each post's comments by friendId into commentLists in post order. It then
 * sends the posts to bgHandler with what 100 so MyCircleHandler builds the list adapter. A null
 * cache clears offline and requests currentPage from the server.
 */
package com.torvano.benben380.activity;

import android.os.Message;

import com.torvano.benben380.domain.MeCircleDynamicBean;

import java.util.ArrayList;

class LoadDynamicsThread extends Thread {
    private final MyCircleActivity activity;

    LoadDynamicsThread(MyCircleActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.pendingDynamics = activity.userStore.loadMyCircleDynamics();
        if (activity.pendingDynamics != null) {
            // An empty but non-null cache does neither: offline keeps its value and no request is
            // made.
            if (activity.pendingDynamics.size() != 0) {
                activity.offline = true;
                //获取评论列表
                for (int i = 0; i < activity.pendingDynamics.size(); i++) {
                    String friendId = ((MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic) activity.pendingDynamics.get(i)).friendId;
                    ArrayList<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic> list = activity.userStore.loadMyCircleComments(friendId);
                    activity.commentLists.add(list);
                }

                Message msg = Message.obtain();
                msg.what = 100;
                msg.obj = activity.pendingDynamics;
                activity.bgHandler.sendMessage(msg);
            }
        } else {
            activity.offline = false;
            activity.loadDynamics(activity.currentPage);
        }
    }
}
