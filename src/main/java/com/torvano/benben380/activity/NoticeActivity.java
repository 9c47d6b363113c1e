/*
 * Shows the notice list with swipe-to-refresh and long-press deletion. Loading runs on a
 * LoadNoticesThread and deleting on a DeleteNoticeThread, so neither blocks the UI thread.
 * showDeleteDialog builds a confirmation whose positive button passes the row position to
 * DeleteNoticeListener.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.NoticeAdapter;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.NoticeBean;
import com.torvano.benben380.domain.NoticePsBean;

import java.util.List;

@SuppressLint("HandlerLeak")
public class NoticeActivity extends BaseActivity{

	ListView noticeList;
	List<NoticePsBean> pushMessages;
	BenBenDbManager userStore;
	NoticeAdapter noticeAdapter;
	private SwipeRefreshLayout refreshLayout;
	private int currentPage;
	private List<NoticeBean.Notice_MsgBean> notices;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_layout);

		userStore = BenBenDbManager.getInstance();
		initViews();
	}

	private void initViews() {
		LinearLayout back = (LinearLayout)findViewById(R.id.iv_back_send);
		back.setVisibility(View.VISIBLE);
		back.setClickable(true);
		back.setOnClickListener(new BackClickListener(this));

		TextView ckName = (TextView)findViewById(R.id.cktitle_key);
		ckName.setText("消息");

		noticeList = (ListView) findViewById(R.id.notice_list);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		// Uses one color for all four steps of the refresh spinner.
		refreshLayout.setColorScheme(R.color.white1, R.color.white1, R.color.white1, R.color.white1);
		loadNotices();

		refreshLayout.setOnRefreshListener(new NoticeRefreshListener(this));
		setupItemLongClick();
	}
	private void setupItemLongClick(){

		noticeList.setOnItemLongClickListener(new NoticeLongClickListener(this));

	}

	final void showDeleteDialog(int position){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("系统提示");
		dialog.setMessage("确定要删除吗?");
		// The neutral button has no listener, so it only closes the dialog.
		dialog.setNeutralButton("取消", null);
		dialog.setPositiveButton("确定", new DeleteNoticeListener(this, position));
		dialog.show();
	}

	void deleteNotice(String noticeIds, int position) {
		DeleteNoticeThread thread = new DeleteNoticeThread(this, noticeIds, position);
		thread.start();
	}

	/**
	 * When notices is set, the page is reset to 1 and the adapter's items are cleared before
	 * reloading. In both branches the spinner stops right after the load thread starts, without
	 * waiting for it to finish.
	 */
	protected void refreshNotices(){
		if(notices != null){
			currentPage = 1;
			noticeAdapter.clearItems(notices);
			loadNotices();
			if(refreshLayout.isRefreshing()){
				refreshLayout.setRefreshing(false);
			}
		}else{
			
			loadNotices();
			if(refreshLayout.isRefreshing()){
				refreshLayout.setRefreshing(false);
			}
		}
	}
	private void loadNotices() {
		LoadNoticesThread thread = new LoadNoticesThread(this);
		thread.start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
