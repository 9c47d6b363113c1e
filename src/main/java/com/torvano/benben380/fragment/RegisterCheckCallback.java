/*
 * Handles the server reply to the registration check of the address-book numbers. An "ok" reply is
 * parsed with Gson into IsRegisterBean, its isRegister values are copied onto matching sourceList
 * entries, and the adapter is refreshed. Every contact whose flag is not "1" is then collected
 * into the fragment's contacts list, and a tap on the container opens the invite screen for them.
 */
package com.torvano.benben380.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvano.benben380.domain.IsRegisterBean;
import com.torvano.benben380.domain.IsRegisterBean.IsRegisterDatasBean;
import com.torvano.benben380.domain.SortModel;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCheckCallback extends RequestCallBack<String> {
	final AddressBookFragment2 fragment;
	
	RegisterCheckCallback(AddressBookFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		// An empty body or the text "null" is only logged.
		if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
			try {
				JSONObject object = new JSONObject(result);
				String resultState = object.getString("result");
				if (resultState.equals("ok")) {
					Gson gson = new Gson();
					IsRegisterBean registerCheckBean = gson.fromJson(result,
							IsRegisterBean.class);
					List<IsRegisterDatasBean> isRegisterDatas = registerCheckBean.datas;
					for (int i = 0; i < isRegisterDatas.size(); i++) {
						String memberName = isRegisterDatas.get(i).memberName;
						String isRegister = isRegisterDatas.get(i).isRegister;
						// Matching is by index, not by search: reply entry i is compared only with
						// sourceList entry i, so an entry whose memberName differs leaves that
						// contact's flag unchanged.
						if (memberName.equals(fragment.sourceList.get(i)
								.getPhoneNumber())) {
							fragment.sourceList.get(i)
									.setIsRegister(isRegister);
						}
					}

					fragment.adapter.setSortModels(fragment.sourceList);
					// 邀请未注册的好友操作
					fragment.contacts = new ArrayList<SortModel>();
					for (int j = 0; j < fragment.sourceList.size(); j++) {
						SortModel contact = fragment.sourceList.get(j);
						// Any value other than "1", e.g. "0", marks the contact for invitation.
						if (!contact.getIsRegister().equals("1")) {
							fragment.contacts.add(contact);
						}
					}

					// 设置邀请的监听
					fragment.container
							.setOnClickListener(new InviteListClickListener(this));

				} else {
					// A non-ok reply carries its message in datas.errorText, which is only logged.
					String errorText = object.getJSONObject("datas")
							.getString("errorText");
					AppUtils.logDebug("--11-AddressBookFragment==onSuccess==errorText:"
							+ errorText);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			AppUtils.logDebug("--11-AddressBookFragment==onSuccess=服务器返回数据为null");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(fragment.activity, "服务器繁忙,请稍候再试");
		AppUtils.logDebug("--11-AddressBookFragment==onFailure=通讯录电话号码上传==error:" + error
				+ "==msg:" + msg);
	}
}
