/*
 * Receives the profile lookup started by InviteMessageAdapter.getView and writes the result into
 * one invite row's holder. A reply is used only when it is non-empty JSON whose result field
 * equals "ok"; its datas object supplies the avatar file name and the nickname. A network failure
 * is only logged, so the row keeps whatever it showed before.
 */
package com.torvano.benben380.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.easemob.easeui.utils.GlideCircleTransform;
import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取好友信息
 *
 */
class FriendInfoCallback extends RequestCallBack<String> {
	private final String username;
	private final InviteViewHolder holder;

	final InviteMessageAdapter adapter;

	FriendInfoCallback(InviteMessageAdapter adapter, InviteViewHolder holder, String username) {
		this.adapter = adapter;
		this.holder = holder;
		this.username = username;
	}

	/**
	 * 网络请求失败
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.logDebug("--------NewFriendsMsgAdapter---------" + msg);
	}
	
	/**
	 * 获取到服务器数据
	 */
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		AppUtils.logDebug("---------NewFriendsMsgAdapter------------" + result);
		// An empty or null body skips every update below.
		boolean isEmpty = TextUtils.isEmpty(result);
		try {
			if (!isEmpty) {
				JSONObject obj = new JSONObject(result);
				// getString throws when a key is missing, and the catch then skips all later
				// steps; a reply with an avatar but no nickname therefore updates the picture but
				// leaves the name as it was.
				String code = obj.getString("result");
				if ("ok".equals(code)) {
					JSONObject data = obj.getJSONObject("datas");
					String avatar = data.getString("avatar");
					// Both an empty string and the literal text "null" count as no avatar. For
					// example, "a.jpg" is appended to the upload path and loaded with the default
					// placeholder, while "null" loads the built-in default drawn through a circle
					// transform.
					if (!TextUtils.isEmpty(avatar) && !"null".equals(avatar)) {
						String photoUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatar;
						Glide.with(adapter.context).
								load(photoUrl).
								diskCacheStrategy(DiskCacheStrategy.ALL).
								placeholder(R.drawable.default_useravatar).
								into(holder.avatarImage);
					} else {
						Glide.with(adapter.context).
								load(Integer.valueOf(R.drawable.default_useravatar)).
								transform(new BitmapTransformation[]{new GlideCircleTransform(adapter.context)}).
								into(holder.avatarImage);
					}
					String nickname = data.getString("nickname");
					// Falls back to the id the adapter passed in, which can be the 11-character
					// prefix of the sender id.
					if (TextUtils.isEmpty(nickname) || "null".equals(nickname)) {
						holder.nameText.setText(username);
					} else {
						holder.nameText.setText(nickname);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
