/*
 * Opens SysNoticeDetailActivity for a tapped notice and passes that notice's picUrl as the pic_url
 * extra. It needs a network connection and the noticePics list that SysNoticeCallback fills. A row
 * whose link is null or empty does nothing.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvano.benben380.activity.SysNoticeDetailActivity;
import com.torvano.benben380.domain.SysNoticeBean;
import com.torvano.benben380.utils.AppUtils;

/**
 * 通知item单击事件
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	final PlatformFragment2 fragment;

	NoticeItemClickListener(PlatformFragment2 platformFragment) {
		this.fragment = platformFragment;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (AppUtils.isNetworkConnected(fragment.getActivity())) {
			// If noticePics has not been loaded yet, a toast reports that there is no detail link.
			if (this.fragment.noticePics != null) {
				String str = ((SysNoticeBean.SysNoticeDatas.SysNoticePic_info) this.fragment.noticePics
						.get(position)).picUrl;
				if ((str != null) && (!str.equals(""))) {
					Intent intent = new Intent(
							this.fragment.getActivity(),
							SysNoticeDetailActivity.class);
					intent.putExtra("pic_url", str);
					this.fragment.startActivity(intent);
				}
			} else {
				AppUtils.showToast(this.fragment.getActivity(),"没有详情链接");
			}
		} else {
			AppUtils.showToast(this.fragment.getActivity(), "请检查网络连接");
		}
	}
}
