/*
 * Shows the current user's own circle feed: a pull-to-refresh list of posts under a header avatar,
 * with a background wall image on top. On creation it requests the first page from the server, or
 * starts a LoadDynamicsThread when there is no network. Server replies reach handleResponse, which
 * parses them with Gson and hands the bean to a SaveDynamicsThread. It then either replaces or
 * extends the static dynamics list behind the shared adapter, and the static XListView.loadMore
 * flag decides which. The background wall is reloaded on every resume.
 */
package com.torvano.benben380.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.easeui.utils.EaseUserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvano.benben380.R;
import com.torvano.benben380.adapter.DynamicListAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.MeCircleDynamicBean;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;

import java.util.ArrayList;

import me.maxwin.view.XListView;

/**
 * 我的朋友圈
 *
 */
public class MyCircleActivity extends BaseActivity implements OnClickListener {
    XListView listView;
    // 动态列表
    public static ArrayList<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic> dynamics = new ArrayList<MeCircleDatas.MeCircleDynamic>();
    /**
     * Holds the empty adapter set in initHeader until the first fresh load swaps in one built over
     * dynamics.
     */
    public static DynamicListAdapter adapter;
    ArrayList<MeCircleDatas.MeCircleDynamic> pendingDynamics;
    private LinearLayout refreshLayout;
    // 当前可加载数据的页码数
    int pageIndex = 1;
    /**
     * Background wall URL as last read from the local store by loadBackground.
     */
    String bgUrl;
    // 当前正在显示数据的页码
    int currentPage = 1;
    // 是否加载动态列表失败，成功为false 
    boolean offline;
    // 背景墙的顶部昵称
    private TextView nickView;
    private ImageView backgroundView;
    ImageView headerAvatar;
    private String username;
    private int storeId;
    String tempUrl;
    BenBenDbManager userStore;
    Handler uiHandler;
    /**
     * Tags the message that carries the decoded background bitmap, so bgHandler can tell it apart.
     */
    private static final int bgMessageWhat=4;
    Handler bgHandler = new MyCircleHandler(this);
    Bitmap bgBitmap = null;
    ArrayList<ArrayList<CommentDynamic>> commentLists = new ArrayList<ArrayList<CommentDynamic>>();
    /**
     * Fetches the wall image on a separate thread. It is used only when the URL is known but
     * ImageCache has no bitmap for it.
     */
    final void downloadBackground(String imageUrl) {
        Thread thread = new ImageLoadThread(this, imageUrl);
        thread.start();
    }
   
    public MyCircleActivity() {

    }
	/**
	 * listView must be found before initHeader, which adds the header to it. The first page is
	 * fetched from the server only when a network is available.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_me_activity);
        userStore = BenBenDbManager.getInstance();
        storeId = BenBenApplication.getInstance().storeId;
        listView = (XListView) findViewById(R.id.listview_friends);
        nickView = (TextView) findViewById(R.id.me_nick_circle);
        // Enables the pull-up footer so PullRefreshListener can ask for further pages.
        listView.setPullLoadEnable(true);
        uiHandler = new Handler();
        username = UserSession.getInstance().getCurrentUserName();
        EaseUserUtils.setUserNick(username, nickView);
        initHeader();
        backgroundView = (ImageView) findViewById(R.id.me_bg_wall_circle);
        
        refreshLayout = (LinearLayout) findViewById(R.id.id_retry_item);
        boolean b = AppUtils.isNetworkConnected(this);
        if (b) {
            // 检查网络
            offline = false;
            // 从网络加载动态态列表
            loadDynamics(currentPage);
        } else {
            // 无网络，在后台线程中处理
            LoadDynamicsThread thread = new LoadDynamicsThread(this);
            thread.start();
        }

        refreshLayout.setOnClickListener(this);
        // 设置上拉刷新和下载刷新
        listView.setXListViewListener(new PullRefreshListener(this));

        listView.setOnItemClickListener(new DynamicItemClickListener(this));
    }

    /**
     * 释放xListView的头和脚
     * 设置上次刷新的时间
     */
    final void stopLoading() {
        // Both indicators are stopped because a reply may answer either a pull-down refresh or a
        // pull-up load. The refresh label is set to a fixed text rather than a clock time.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }
    /**
     * 加载背景墙照片
     * @param username 用户名
     */
    private void loadBackground(String username) {
    	// Sources are tried in this order: the URL saved in the local store, a cached bitmap
    	// posted to bgHandler, then a download thread. Only when the store has no usable URL
    	// (null, empty or the literal string "null") is the server asked, and only if a network is
    	// present.
    	bgUrl = userStore.loadBgWall(username);
        if (bgUrl != null && !bgUrl.equals("") && !bgUrl.equals("null")) {

            bgBitmap = ImageCache.loadCachedBitmap(this, bgUrl);

            if (bgBitmap != null) {
                // The bitmap travels in the message so the handler can set it on the UI thread.
                Message message = Message.obtain();
                message.obj = bgBitmap;
                message.what=bgMessageWhat;
                bgHandler.sendMessage(message);
            } else {
                downloadBackground(bgUrl);
            }
        } else {
            if (AppUtils.isNetworkConnected(this)) {
                // Asks the server for this user's wall by username and store id, and
                // BgWallCallback2 receives the reply.
                String requestUrl = "http://203.0.113.10/mobile/index.php?act=chat&op=get_member_bgwall&username="
                        + username + "&storeid=" + storeId;
                sendGet(requestUrl, new BgWallCallback2(this, username));
            } else {
                Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the header with the user's avatar. The header is added before any adapter is set,
     * which older ListView versions require. A stored avatar of the literal "null" falls back to a
     * placeholder drawable.
     */
    private void initHeader() {
        View headerView = View.inflate(this, R.layout.circle_header_view, null);
        ImageView backHeaderView = (ImageView) headerView.findViewById(R.id.id_image);
        headerAvatar = (ImageView) headerView.findViewById(R.id.id_tv_time2);
        String avatar = userStore.loadMemberAvatar();
        String avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatar;
        if (!"null".equals(avatar)) {
            ImageLoader.getInstance().displayImage(avatarUrl, backHeaderView);
        } else {
            backHeaderView.setBackgroundResource(R.drawable.avatar_bg_not);
        }
        listView.addHeaderView(headerView);
        // Starts with an empty adapter so the header shows before any posts arrive.
        adapter = new DynamicListAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * 请求网络资源，获取动态列表
     *
     * @param pageIndex 请求网络数据的页码
     */
    public void loadDynamics(int pageIndex) {
        // Requests 15 posts per page for the "me" tag. When offline it sets offline and stops both
        // indicators so the list does not keep spinning.
        if (AppUtils.isNetworkConnected(this)) {
            String url = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=get_info&membername=" + username
                    + "&page=" + pageIndex + "&limit=15&tag=me&storeid=" + storeId;
            sendGet(url, new DynamicListCallback(this));
        } else {
            AppUtils.showToast(this, getResources().getString(R.string.content_nonetwork));
            offline = true;
            stopLoading();
        }
    }

    /**
     * A null response skips parsing but still stops loading, and malformed JSON is caught and
     * stops loading too. On a fresh load, where XListView.loadMore is false, the cached posts and
     * comments are cleared before the save thread starts.
     */
    protected void handleResponse(String response) {
        try {
            if (response != null) {
                MeCircleDynamicBean dynamicBean = new Gson().fromJson(response, MeCircleDynamicBean.class);
                if (!XListView.loadMore) {
                    userStore.clearMyCircleDynamic();
                    userStore.clearMyCircleComments();
                }
                SaveDynamicsThread thread = new SaveDynamicsThread(this, dynamicBean);
                thread.start();
                if (dynamicBean.datas != null) {
                    if (!XListView.loadMore) {
                        dynamics.clear();
                        // The list reference changes here, so a new adapter is built and set
                        // instead of notifying the old one.
                        dynamics = dynamicBean.datas.data;
                        adapter = new DynamicListAdapter(this, dynamics);
                        listView.setAdapter(adapter);
                    } else {
                        // Load-more adds the new page to the end of the shared list and asks the
                        // adapter to redraw.
                        ArrayList<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic> moreDynamics = dynamicBean.datas.data;
                        dynamics.addAll(moreDynamics);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            stopLoading();

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            stopLoading();
        }
    }
    @Override
    public void onClick( View view ) {
        // Tapping the retry row clears offline and requests currentPage again.
        switch (view.getId()) {
            case R.id.id_retry_item:
                offline = false;
                loadDynamics(currentPage);
                pageIndex = 1;
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBackground(username);
    }

   
}
