/*
 * Parses the store-member reply with Gson into StoreBean. When field a equals "ok", the values in
 * b's fields a to f are copied into the store-related setters of UserSession. An EaseUser keyed by
 * the username is then built and saved through ContactDao. Any exception, from malformed JSON or a
 * null field, is printed and otherwise ignored.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;

import com.easemob.easeui.domain.EaseUser;
import com.google.gson.Gson;
import com.torvano.benben380.cache.ContactDao;
import com.torvano.benben380.domain.StoreBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoCallback extends RequestCallBack<String> {
	final MainActivity activity;

	UserInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(this.activity.activity, "服务器繁忙,请稍候再试!");
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		Gson gson = new Gson();
		boolean flag = TextUtils.isEmpty(result);
		try {
			// An empty body skips everything, so no session value or contact changes.
			if (!flag) {
				StoreBean storeBean = (StoreBean) gson.fromJson(result, StoreBean.class);
				// A null a throws NullPointerException here, which the broad catch below absorbs.
				if ((storeBean.a.equals("ok"))) {
					int status=storeBean.b.f;
					String avatar=storeBean.b.c;
					String username=storeBean.b.b;
					String memberId =storeBean.b.a;
					String signature=storeBean.b.e;
					String nickname=storeBean.b.d;
					UserSession session=UserSession.getInstance();
					session.setStoreAvatar(avatar);
					session.setStoreUsername(username);
					session.setStoreMemberId(memberId);
					session.setStoreSignature(signature);
					session.setStoreNickname(nickname);
					// b.f is an int, so a missing value in the JSON arrives as 0 rather than null.
					session.setStoreStatus(status);
					EaseUser easeUser=new EaseUser(username);
					// A non-empty avatar is appended to a fixed upload path on the server. An
					// empty one leaves the EaseUser avatar unset.
					if(!TextUtils.isEmpty(avatar)){
						easeUser.setAvatar("http://203.0.113.10/data/upload/mobile/useravatar/"+avatar);
					}
					// The nickname falls back to the username. For example, an empty nickname with
					// username "u1" saves nick "u1".
					if(!TextUtils.isEmpty(nickname)){
						easeUser.setNick(nickname);
					}else{
						easeUser.setNick(username);
					}
					// A new ContactDao is created per reply, with the MainActivity's activity
					// field as its context.
					ContactDao dao=new ContactDao(activity.activity);
					dao.saveContact(easeUser);
				}
			}
		} catch (Exception e) {
			// Errors end silently apart from the stack trace. The user sees no toast on this path.
			e.printStackTrace();
		}

	}
}
