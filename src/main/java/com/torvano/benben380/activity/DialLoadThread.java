/*
 * Background thread that loads all contacts into the dial activity's contacts field, then posts
 * that list to the activity's handler; the message keeps the default what of 0.
 */
package com.torvano.benben380.activity;

import android.os.Message;

import com.torvano.benben380.utils.ContactUtils;

/**
 * 联系人信息加载线程
 */
class DialLoadThread extends Thread{
    /**上下文环境*/
	final DialActivity owner;
	
	DialLoadThread(DialActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// 查询所有联系人并初始化联系人信息
        owner.contacts = ContactUtils.getContacts(owner.activity);

        Message msg = new Message();
        msg.obj = owner.contacts;
        owner.handler.sendMessage(msg);
	}
}
