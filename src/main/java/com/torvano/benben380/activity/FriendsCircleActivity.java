/*
 * Shows the current user's friends-circle feed in a pull-to-refresh list, with a header that holds
 * a background wall image and the user's own avatar. onCreate injects the views and builds the
 * header, then loads the first page from the server or, when offline, starts
 * FriendsCircleLoadThread. Server replies go through parseFriendsJson. The static
 * XListView.loadMore flag decides whether a reply replaces the list and clears the local cache, or
 * is appended to the list. Each onResume reloads the background wall in one of three ways: a
 * server lookup, a cached bitmap, or a download thread.
 */
package com.torvano.benben380.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.FriendsCircleDynamicBean;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;
import com.torvano.benben380.image.FriendsCircleAdapter;
import com.torvano.benben380.image.FriendsCircleAdapter2;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import me.maxwin.view.XListView;

/**
 * 朋友圈动态列表界面
 *
 * @ClassName: FriendsCircleActivity
 */

public class FriendsCircleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Pull-to-load is enabled in onCreate, and refresh and load-more gestures go to
	 * FriendsCircleRefreshListener.
	 */
	@ViewInject(R.id.circle_list)
	XListView listView;

	/**
	 * Passed together with footerLayout into each FriendsCircleAdapter built on refresh.
	 */
	@ViewInject(R.id.header_layout)
	public static RelativeLayout headerLayout;

	FriendsCircleAdapter2 imageLoader;

	String bgWallUrl;

	String bgWallPath;

	private Handler mainHandler;

	BenBenDbManager userDao;

	Context context;

	// 初始页码
	int currentPage = 1;
	/**
	 * Current session user, put into both the feed URL and the background wall lookup.
	 */
	private String userName;
	private int storeId;
	private final int maxComments = 4;

	/* 显示背景墙图片的视图 */
	public static ImageView headerImage;

	@ViewInject(R.id.circle_footer)
	public static RelativeLayout footerLayout;

	static int initialPage = 1;
	public static FriendsCircleAdapter friendsAdapter;

	/**
	 * Static, so it is shared by every instance of this screen. A refresh swaps in the server's
	 * list, and load-more appends to the list the adapter already holds.
	 */
	private static ArrayList<FriendsCircleDynamic> dynamicList = new ArrayList<FriendsCircleDynamic>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_friends_circle_main);

		// Must run before listView and the other injected fields are touched below, or they are
		// still null.
		ViewUtils.inject(this);

		mainHandler = new Handler();

		listView.setPullLoadEnable(true);
		context = this;
		userDao = BenBenDbManager.getInstance();
		userName = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().storeId;
		
		initViews();
		listView.setXListViewListener(new FriendsCircleRefreshListener(this));
		// When online the first page is requested at once; when offline the load thread is started
		// instead.
		if(AppUtils.isNetworkConnected(activity)){
			loadPage(currentPage);
		}else{
			FriendsCircleLoadThread thread = new FriendsCircleLoadThread(this);
			thread.start();
		}
	}

	/**
	 * Called after both successful and failed parsing, so the list's header and footer spinners
	 * stop in either case.
	 */
	final void finishRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	/**
	 * A stored URL that is null, empty or the literal text "null" counts as missing. In that case
	 * the URL is asked from the server through BgWallCallback, or a toast is shown when offline.
	 */
	private void loadBgWall(String usrname) {
		bgWallUrl = userDao.loadBgWall(usrname);
		if (bgWallUrl == null || bgWallUrl.equals("") || bgWallUrl.equals("null")) {
			if(AppUtils.isNetworkConnected(context)){
				String urlString = "http://203.0.113.10/mobile/index.php?act=chat&op=get_member_bgwall&username=" + usrname + "&storeid=" + storeId;
				sendGet(urlString, new BgWallCallback(this, usrname));
			}else{
				Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show();
			}
			// The server lookup is asynchronous, so nothing below can run until a URL is known.
			return;
		}
		
		bgBitmap = ImageCache.loadCachedBitmap(context, bgWallUrl);
		if (bgBitmap != null) {
			// The cached bitmap reaches bgHandler as the message object, not by setting the view
			// directly.
			Message msg = Message.obtain();
			msg.obj = bgBitmap;
			msg.what = 4;
			bgHandler.sendMessage(msg);
		} else {
			// Not in the image cache, so the image is fetched on FriendsCirclePhotoThread.
			downloadBgWall(bgWallUrl);
		}
	}

	final void downloadBgWall(String urlString) {
		FriendsCirclePhotoThread bgThread = new FriendsCirclePhotoThread(this, urlString);
		bgThread.start();
	}

	Handler bgHandler = new FriendsCircleHandler(this);

	Bitmap bgBitmap = null;
	@Override
	protected void onResume() {
		super.onResume();
		// PublishedActivity.submitting is a static flag. Resetting it right after the check means
		// only the first resume after publishing reloads the feed.
		if(PublishedActivity.submitting){
			loadPage(currentPage);
		}
		PublishedActivity.submitting = false; 
		initialPage = 1;
		loadBgWall(userName);
	}

	/**
	 * Requests 15 items per page. When offline it shows a toast and posts ReloadRunnable to run
	 * 2000 ms later instead of failing outright.
	 */
	public void loadPage(int page) {
		boolean networkStatus = AppUtils.isNetworkConnected(activity);
		if (networkStatus) {

			String urlString = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=get_info&membername=" + userName + "&page=" + page
					+ "&limit=15" + "&tag=friend&storeid=" + storeId;

			sendGet(urlString, new FriendsLoadCallback(this));
		} else {
			AppUtils.showToast(activity, getResources().getString(R.string.poor_network));
			mainHandler.postDelayed(new ReloadRunnable(this), 2000);
		}

	}
	
	ArrayList<ArrayList<CommentDynamic>> commentLists = new ArrayList<ArrayList<CommentDynamic>>();

	/**
	 * With loadMore false (a refresh), the cached feed and comments are cleared first. Load-more
	 * keeps the rows cached from earlier pages.
	 */
	protected void parseFriendsJson(String result) {
		try {
			Gson gson = new Gson();
			FriendsCircleDynamicBean friendsList = gson.fromJson(result, FriendsCircleDynamicBean.class);
			// 清除以前的缓存
			if (!XListView.loadMore) {
				userDao.clearFriendsCircleDynamic();
				userDao.clearFriendsCircleComments();
			}
			// The parsed bean is handed to a separate thread, which runs alongside the list update
			// below.
			DynamicCommentRenderThread dynamicCommentRenderThread = 
					new DynamicCommentRenderThread(this, friendsList);
			dynamicCommentRenderThread.start();

			// If the reply has no datas, the list is left as it was, but the spinners are still
			// stopped.
			if (friendsList.datas != null) {
				if (!XListView.loadMore) {
					dynamicList.clear();
					dynamicList = friendsList.datas.data;
					// A refresh builds a new adapter around the new list. On load-more the rows
					// are appended to the list the adapter already holds, so notifyDataSetChanged
					// is enough; for example, 15 rows plus a second page of 15 shows 30.
					friendsAdapter = new FriendsCircleAdapter(activity, dynamicList, headerLayout, footerLayout);
					listView.setAdapter(friendsAdapter);
				} else {
					dynamicList.addAll(friendsList.datas.data);
					if (friendsAdapter != null)
						friendsAdapter.notifyDataSetChanged();
				}
			}
			finishRefresh();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			finishRefresh();
		}
	}

	@ViewInject(R.id.menu_title_text)
	private TextView titleText;

	@ViewInject(R.id.menu_title_icon)
	private ImageView titleIcon;

	@ViewInject(R.id.title_left_layout)
	private LinearLayout backLayout;

	@ViewInject(R.id.title_right_layout)
	private LinearLayout publishLayout;

	private void initViews() {
		titleText.setText("朋友圈");
		titleIcon.setVisibility(View.VISIBLE);

		backLayout.setVisibility(View.VISIBLE);
		publishLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		// An empty placeholder adapter is bound until the first page arrives.
		friendsAdapter = new FriendsCircleAdapter();
		View headerView = View.inflate(activity, R.layout.friends_circle_header, null);
		headerImage = (ImageView) headerView.findViewById(R.id.myImage);
		ImageView ownAvatar = (ImageView) headerView.findViewById(R.id.my_circle_avatar);
		ownAvatar.setOnClickListener(this);

		// The header view is added before setAdapter, as older ListView versions require.
		listView.addHeaderView(headerView);

		String avatarName = userDao.loadMemberAvatar();
		final String url_avatar = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatarName;

		// Only the literal "null" selects the default avatar; any other name, empty included, is
		// appended to the avatar URL.
		if (!"null".equals(avatarName)) {
			ImageLoader.getInstance().displayImage(url_avatar, ownAvatar);
		} else {
			ownAvatar.setImageResource(R.drawable.default_avatar);
		}

		listView.setAdapter(friendsAdapter);
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen, the own avatar opens MyCircleActivity, and the title's right
		// button opens PublishedActivity.
		switch (v.getId()) {
		case R.id.title_left_layout:
			finish();
			break;
		case R.id.my_circle_avatar:
			Intent intent = new Intent(activity, MyCircleActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.title_right_layout:
			startActivity(new Intent(activity,
					PublishedActivity.class));
			break;
		}
	}
}
