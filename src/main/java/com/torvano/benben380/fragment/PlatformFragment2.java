/*
 * Platform home page: a four-cell grid whose labels come from the session's mall and exhibition
 * names, and a pull-to-refresh list of system notice pictures. onCreateView reads the session and
 * store id, then initViews fills noticeUrls from pictures cached in the database. When online, it
 * also requests fresh notices, handing SysNoticeCallback a loading dialog. A pull to refresh
 * clears noticeUrls, sets reloading and requests again. setRefreshing lets other code flip the
 * refreshing flag and redraw the grid.
 */
package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.BitmapListAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.SysNoticeBean;
import com.torvano.benben380.domain.SysNoticePic_db_info;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台页面
 * 
 */
@SuppressLint("InflateParams")
public class PlatformFragment2 extends Fragment {

	private TextView titleText;
	private GridView gridView;
	private View rootView;
	private LinearLayout loadingLayout, retryLayout;
	private MenuAdapter gridAdapter;
	private UserSession settings;
	private ListView noticeList;
	private String memberName;
	private String mallName, exhibitionName;
	/**
	 * Four labels, index-aligned with the four tabIcons.
	 */
	String[] tabLabels;
	// 系统消息图片
	List<SysNoticeBean.SysNoticeDatas.SysNoticePic_info> noticePics;
	BenBenDbManager dataManager;
	SwipeRefreshLayout refreshLayout;
	BitmapListAdapter noticeAdapter;
	String loginName;

	int[] tabIcons = { R.drawable.shop, R.drawable.zhanlan_icon,
			R.drawable.ic_message, R.drawable.online };

	TextView emptyText;
	/**
	 * The list handed to BitmapListAdapter; this fragment changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	List<String> noticeUrls = new ArrayList<String>();
	int storeId;
	/**
	 * Public flag changed through setRefreshing, which also redraws the grid.
	 */
	public boolean refreshing = false;
	boolean reloading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_platform2, null);
		settings = UserSession.getInstance();
		mallName = settings.getMallName();
		exhibitionName = settings.getExhibitionName();
		initTabLabels();
		loginName = UserSession.getInstance().getStoreUsername();
		memberName = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().storeId;
		dataManager = BenBenDbManager.getInstance();
		initViews();
		return rootView;
	}

	/**
	 * A custom name replaces only its own default. With mall name "A" and no exhibition name, the
	 * labels are A, the default showcase label, messages and online service.
	 */
	private void initTabLabels() {
		if (!TextUtils.isEmpty(mallName) && !TextUtils.isEmpty(exhibitionName)) {
			tabLabels = new String[] { mallName, exhibitionName, "消息", "在线客服" };
		} else if (!TextUtils.isEmpty(mallName)
				&& TextUtils.isEmpty(exhibitionName)) {
			tabLabels = new String[] { mallName, "企业展示", "消息", "在线客服" };
		} else if (TextUtils.isEmpty(mallName)
				&& !TextUtils.isEmpty(exhibitionName)) {
			tabLabels = new String[] { "商城", exhibitionName, "消息", "在线客服" };
		} else {
			tabLabels = new String[] { "商城", "企业展示", "消息", "在线客服" };
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the grid on each resume so it reflects the current state.
		if (gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置刷新标记并刷新网格
	 * 
	 * @param isRefreshing
	 *            刷新标记
	 */
	public void setRefreshing(boolean isRefreshing) {
		refreshing = isRefreshing;
		if (gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Appends to noticeUrls without clearing, so callers clear it first; a null result from the
	 * database changes nothing. The adapter is created on first use and only notified after that.
	 */
	public void loadNotices() {
		List<SysNoticePic_db_info> pics = dataManager.loadSysNoticePics();
		if (pics != null) {
			for (SysNoticePic_db_info picInfo : pics) {
				noticeUrls.add(picInfo.pic);
			}
			if (noticeAdapter != null) {
				noticeAdapter.notifyDataSetChanged();
			} else {
				noticeAdapter = new BitmapListAdapter(getActivity(), noticeUrls);
				noticeList.setAdapter(noticeAdapter);
			}
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.title_tv);
		gridView = (GridView) rootView.findViewById(R.id.grid);
		emptyText = (TextView) rootView.findViewById(R.id.notice_empty);
		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.notices_refresh_layout);
		refreshLayout.setColorScheme(R.color.green, R.color.green, R.color.green, R.color.green);
		noticeList = (ListView) rootView.findViewById(R.id.lv_notice);
		loadingLayout = (LinearLayout) rootView
				.findViewById(R.id.loading_layout);
		retryLayout = (LinearLayout) rootView.findViewById(R.id.retry_layout);
		titleText.setText(getResources().getString(R.string.home_platform));
		gridAdapter = new MenuAdapter(this);
		gridView.setAdapter(gridAdapter);
		// Clearing first keeps cached URLs from being added twice when the view is rebuilt.
		// Dropping the adapter makes loadNotices bind a new one to the freshly found ListView.
		noticeUrls.clear();
		noticeAdapter = null;
		loadNotices();
		if (AppUtils.isNetworkConnected(getActivity())) {
			fetchNotices();
		} else {
			// Offline, the empty-list text tells the user to pull down to refresh once connected.
			emptyText.setText("请检查网络连接,确定联网后,请下拉刷新..");
			AppUtils.showToast(getActivity(), "请检查网络链接");
		}
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		bindListeners();
		// The loading layout is made visible here; hiding it is not done in this class.
		loadingLayout.setVisibility(View.VISIBLE);
		retryLayout.setOnClickListener(new ScanClickListener(this));
	}

	/**
	 * 获取系统消息
	 */
	private void fetchNotices() {
		// A new dialog with a ten-second request timeout is made for every fetch and handed to the
		// callback along with this fragment.
		HttpUtils sysInfoHttp = new HttpUtils(10*1000);
		LoadingDialog dialog = new LoadingDialog(getActivity(), "");
		dialog.show();
		String system_notice_url = "http://203.0.113.10"
				+ "/mobile/index.php?act=chat&op=get_system_notice" + "&membername="
				+ memberName + "&storeid=" + storeId;
		sysInfoHttp.send(HttpMethod.GET, system_notice_url,
				new SysNoticeCallback(this, dialog));
	}

	/**
	 * 监听器
	 */
	private void bindListeners() {
		noticeList.setOnItemClickListener(new NoticeItemClickListener(this));
		noticeList
				.setOnItemLongClickListener(new NoticeItemLongClickListener(this));
	}

	/**
	 * 刷新系统消息
	 */
	protected void refreshNotices() {
		if (AppUtils
				.isNetworkConnected(getActivity())) {
			// Clears the list before refetching so the reply does not append to old entries.
			// Offline, the spinner is stopped at once, since no request will end it.
			if (noticeUrls != null) {
				reloading = true;
				noticeUrls.clear();
				fetchNotices();
			}
		} else {
			AppUtils.showToast(getActivity(), "请检查网络链接");
			refreshLayout.setRefreshing(false);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
