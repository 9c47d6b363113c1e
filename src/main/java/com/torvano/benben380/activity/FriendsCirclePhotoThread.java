/*
 * Downloads the header image off the main thread and saves the bytes in the local image cache. It
 * then decodes them into the activity's bgBitmap and posts it to bgHandler with code 4 for
 * display. An empty or null download posts nothing, and any exception is only printed.
 */
package com.torvano.benben380.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.torvano.benben380.utils.HttpDownloader;
import com.torvano.benben380.utils.ImageCache;

/**
 * 朋友圈头部头像线程类
 */
class FriendsCirclePhotoThread extends Thread{
	/**上下文环境*/
	final FriendsCircleActivity owner;
	
	private final String imageUrl;
	
	FriendsCirclePhotoThread(FriendsCircleActivity owner, String imageUrl) {
		this.owner = owner;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public void run() {
		try {
            // 得到数据
            byte[] data = HttpDownloader.downloadBytes(imageUrl);
            if (data != null && data.length > 0) {
                // 将数据添加到本地缓存
                ImageCache.saveImage(owner.context, data, imageUrl);

                // 转换图片
                owner.bgBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Message msg = Message.obtain();
                msg.obj = owner.bgBitmap;
                msg.what = 4;
                // 发送给主线程显示
                owner.bgHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
