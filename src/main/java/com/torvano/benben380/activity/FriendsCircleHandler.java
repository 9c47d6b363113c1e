/*
 * Main-thread handler for the friends circle screen, chosen by message code. Code 100 shows a
 * timeout toast. Code 400 builds a new FriendsCircleAdapter2 from the posted items, the shared
 * header and footer layouts and the activity's comment lists, and sets it on the list view. Code 4
 * puts the posted bitmap in the header image, and other codes are ignored.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic;
import com.torvano.benben380.image.FriendsCircleAdapter2;

import java.util.ArrayList;

/**
*初始化的回调，刷新UI
 */
class FriendsCircleHandler extends Handler{
	/**上下文环境*/
	final FriendsCircleActivity owner;
	
	FriendsCircleHandler(FriendsCircleActivity owner) {
		this.owner = owner;
	}
	
	@SuppressWarnings("unchecked")
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            Toast.makeText(owner.activity, "连接超时，请检查网络", Toast.LENGTH_SHORT).show();
            break;
        case 400:
            // The sender of code 400 must pass an ArrayList of posts in the same order as
            // commentLists.
            ArrayList<FriendsCircleDynamic> items = (ArrayList<FriendsCircleDynamic>) msg.obj;
            owner.imageLoader = new FriendsCircleAdapter2(owner.activity, items,
                    FriendsCircleActivity.headerLayout, FriendsCircleActivity.footerLayout, owner.commentLists);
            owner.listView.setAdapter(owner.imageLoader);
            break;
        case 4:
            // 接收图片加载完成的消息
            Bitmap bitmap = (Bitmap) msg.obj;
            FriendsCircleActivity.headerImage.setImageBitmap(bitmap);
            break;
        }
    }
}
