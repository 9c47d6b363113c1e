/*
 * Applies background results to MyCircleActivity's views on the handler's thread. A what of 100
 * carries a post list and replaces the static adapter with a new DynamicListAdapter set on
 * listView. A what of 4 carries a bitmap for headerAvatar. Other codes are ignored.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.torvano.benben380.adapter.DynamicListAdapter;
import com.torvano.benben380.domain.MeCircleDynamicBean;

import java.util.ArrayList;

class MyCircleHandler extends Handler {
    private final MyCircleActivity activity;

    MyCircleHandler(MyCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                ArrayList<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic> dynamics = (ArrayList<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic>) msg.obj;
                // The adapter is shared statically; DeleteDynamicListener calls
                // notifyDataSetChanged on it after removing a post.
                MyCircleActivity.adapter = new DynamicListAdapter(activity, dynamics);
                activity.listView.setAdapter(MyCircleActivity.adapter);
                break;
            case 4:
                Bitmap bitmap = (Bitmap) msg.obj;
                activity.headerAvatar.setImageBitmap(bitmap);
                break;
        }
    }
}
