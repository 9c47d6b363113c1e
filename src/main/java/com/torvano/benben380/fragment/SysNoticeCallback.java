/*
 * Handles the system-notice reply for PlatformFragment2. Every path closes the loading dialog and
 * stops the swipe-refresh spinner if it is running. An ok reply is mapped with Gson, and its
 * picInfo list becomes noticePics. Each picture's full URL and link are saved through dataManager,
 * noticeUrls is rebuilt, and the empty-view text and adapter are refreshed. An empty body or
 * malformed JSON falls back to loadNotices.
 */
package com.torvano.benben380.fragment;

import com.google.gson.Gson;
import com.torvano.benben380.domain.SysNoticeBean;
import com.torvano.benben380.domain.SysNoticeBean.SysNoticeDatas;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.view.LoadingDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 获得系统公告
 */
class SysNoticeCallback extends RequestCallBack<String> {
	final PlatformFragment2 fragment;
	/**
	 * The dialog is shown by the caller, and this callback only dismisses it, once per reply.
	 */
	private final LoadingDialog loadingDialog;

	SysNoticeCallback(PlatformFragment2 platformFragment, LoadingDialog loadingDialog) {
		this.fragment = platformFragment;
		this.loadingDialog = loadingDialog;
	}

	public void onFailure(HttpException error, String msg) {
		this.loadingDialog.dismiss();
		error.printStackTrace();
		AppUtils.showToast(this.fragment.getActivity(), "请求数据失败");
		if (fragment.refreshLayout.isRefreshing())
			this.fragment.refreshLayout.setRefreshing(false);
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.loadingDialog.dismiss();
		String result = responseInfo.result;
		if ((result == null) || (result.equals("")) || (result.equals("null"))) {
			if (this.fragment.refreshLayout.isRefreshing())
				this.fragment.refreshLayout.setRefreshing(false);
			AppUtils.showToast(this.fragment.getActivity(),"服务端没有数据返回");
			this.fragment.loadNotices();
		} else {
			try {
				JSONObject json = new JSONObject(result);
				String resultState = json.getString("result");
				if (resultState.equals("ok")) {
					if (this.fragment.refreshLayout.isRefreshing())
						this.fragment.refreshLayout.setRefreshing(false);
					SysNoticeBean noticeBean = new Gson()
							.fromJson(result, SysNoticeBean.class);
					SysNoticeBean.SysNoticeDatas noticeDatas = noticeBean.datas;
					String showTxt = noticeDatas.showTxt;
					this.fragment.noticePics = noticeDatas.picInfo;
					// noticeUrls is cleared in place rather than replaced, so any object holding
					// the same list sees the rebuilt contents.
					if (this.fragment.noticeUrls != null)
						this.fragment.noticeUrls.clear();
					Iterator iterator = this.fragment.noticePics.iterator();
					while (true) 
					{
						// When the iterator is exhausted, a reloading fragment updates the text
						// and adapter and returns. Otherwise the loop breaks and the same two
						// updates run after it, so both cases end in the same state.
						if (!iterator.hasNext()) {
							if (this.fragment.reloading) {
								this.fragment.emptyText.setText(showTxt);
								this.fragment.noticeAdapter.notifyDataSetChanged();
								return;
							}
							break;
						}
						SysNoticeBean.SysNoticeDatas.SysNoticePic_info picInfo = (SysNoticeDatas.SysNoticePic_info) iterator.next();
						String pic = picInfo.pic;
						String picUrl = picInfo.picUrl;
						// For example, a pic value of a.jpg is saved and listed as the common
						// upload directory URL ending in /a.jpg, paired with its picUrl link.
						this.fragment.dataManager.saveSysNoticePic("http://203.0.113.10/data/upload/shop/common/" + pic, picUrl);
						this.fragment.noticeUrls.add("http://203.0.113.10/data/upload/shop/common/" + pic);
					}
					this.fragment.emptyText.setText(showTxt);
					this.fragment.noticeAdapter.notifyDataSetChanged();
				}else {
					// Error replies must carry datas.errorText; a JSONException here is handled
					// like a reply without data.
					if (this.fragment.refreshLayout.isRefreshing())
						this.fragment.refreshLayout.setRefreshing(false);
					JSONObject datas = json
							.getJSONObject("datas");
					String errorText = datas.getString("errorText");
					AppUtils.showToast(this.fragment.getActivity(),errorText);
				}
			} catch (JSONException e) {
				// Parse errors fall back to loadNotices, the same as an empty body.
				e.printStackTrace();
				if (this.fragment.refreshLayout.isRefreshing())
					this.fragment.refreshLayout.setRefreshing(false);
				AppUtils.showToast(this.fragment.getActivity(), "请求数据失败");
				this.fragment.loadNotices();
			}
			
		}
	}
}
