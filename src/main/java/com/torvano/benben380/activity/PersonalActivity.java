/*
 * Shows one member's display name and a paged list of their posts. onCreate requests the member
 * info, then picks which posts to load. A member in the chat contact list (name with store id
 * appended) gets 15 per page. A stranger opened from nearby gets one page of 10 with load-more
 * stopped. Any visit not flagged nearby loads currentPage with 15. Replies arrive in callbacks
 * given this activity, which pass text to parseMemberInfo and parseDynamicList. dynamicList and
 * dynamicAdapter are static, so all instances share them.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvano.benben380.R;
import com.torvano.benben380.adapter.DynamicListAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.MeCircleDynamicBean;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONObject;

public class PersonalActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout moreLayout;
	private TextView nicknameView;
	private ImageView avatarView;
	private TextView hintText;

	private XListView listView;
	Handler handler;
	/**
	 * The page number passed to loadDynamics; it starts at 1.
	 */
	int currentPage = 1;
	int pageCount = 1;

	private int storeId;
	public static DynamicListAdapter dynamicAdapter;
	public static ArrayList<MeCircleDynamic> dynamicList = new ArrayList<MeCircleDynamic>();
	Context context;
	private String myUsername;
	private String membername;
	private String nickname;
	boolean isNearby;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);

		context = this;
		listView =(XListView)findViewById(R.id.listView);
		nicknameView = (TextView) findViewById(R.id.txt_circle_name);
		hintText = (TextView) findViewById(R.id.txt_personal_hint);
		moreLayout = (LinearLayout) findViewById(R.id.layout_personal_dynamic_more);
		storeId = BenBenApplication.getInstance().storeId;
		handler = new Handler();
		// Turns on XListView's pull-up load more, which drives PersonalRefreshListener.
		listView.setPullLoadEnable(true);
		myUsername = UserSession.getInstance().getCurrentUserName();
		membername = getIntent().getStringExtra("membername");
		
		//加载个人信息
		loadMemberInfo(membername);

		
		//	加载动态列表
		isNearby = getIntent().getBooleanExtra("isnear", false);

		// The contact-list name is the member name with the store id appended by
		// AppUtils.appendNumber.
		String homename =  AppUtils.appendNumber(membername, storeId);
		try {
			//遍历好友列表
			if (EMContactManager.getInstance().getContactUserNames().contains(homename)) {
				hintText.setVisibility(View.GONE);
				loadDynamics(currentPage, 15);
				
			} else if(isNearby){ 
				//这里加载陌生人的动态
				hintText.setVisibility(View.VISIBLE);
				loadDynamics(1, 10);
				listView.stopLoadMore();
			}
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		// This runs separately from the branch above: every visit without the isnear flag requests
		// currentPage with 15 rows.
		if (!isNearby) {
			loadDynamics(currentPage, 15);
		}
		avatarView  = (ImageView) findViewById(R.id.img_circle_avatar);
		moreLayout.setOnClickListener(this);
		listView.setXListViewListener(new PersonalRefreshListener(this));
		listView.setOnItemClickListener(new PersonalDynamicItemClickListener(this));
	}

	//停止刷新
	final void stopLoading(){
		// Both the pull-down and pull-up indicators are stopped, and the refresh label is set to
		// "just now".
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	//加载个人信息
	public void loadMemberInfo(String membername) {
		//获取会员信息
		String memberInfoUrl = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=me" + "&member_name=" + membername + "&store_id=" + storeId;
		// The query carries tag=me, the member name and the store id; the reply goes to
		// PersonalInfoCallback.
		sendGet(memberInfoUrl, new PersonalInfoCallback(this));
	}

	//解析会员信息
	final void parseMemberInfo(String result){
		try {
			JSONObject mObject = new JSONObject(result);
			String resultCode = mObject.getString("result");
			if("ok".equals(resultCode)){
				JSONObject dataObject = mObject.getJSONObject("datas");
				nickname = dataObject.getString("member_nickname");
				String homename =  AppUtils.appendNumber(membername, storeId);
				// The name is chosen by priority. A contact uses the chat user's nick. The
				// viewer's own page uses the local DB nickname. Otherwise the server nickname is
				// used unless it is the text "null". The last fallback is the member name.
				if (EMContactManager.getInstance().getContactUserNames().contains(homename)) {
					//在好友中，去好友中获取nick
					EaseUserUtils.setUserNick(membername,nicknameView);
				} else if(myUsername.equals(membername)){//自己的昵称
					String localNickname = BenBenDbManager.getInstance().loadNickname();
					nicknameView.setText(localNickname);
					// If the local nickname is null, "null" or empty, the member name replaces it.
					if (localNickname == null || "null".equals(localNickname) || "".equals(localNickname)) {
						//本地昵称为空时显示会员名
						nicknameView.setText(membername);
					}
				} else if(!"null".equals(nickname)){//是否有nick
					nicknameView.setText(nickname);
				} else {//显示会员名
					nicknameView.setText(membername);
				}
			} else {
				AppUtils.showToast(this, "没有数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//加载个人动态
	public void loadDynamics(int page, int pageSize) {
		if (AppUtils.isNetworkConnected(context)) {
			//获取网络数据
			String staticUrl = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=get_info" + "&membername=" + membername + "&page=" + page + "&limit=" + pageSize + "&tag=me&storeid="+storeId;
			sendGet(staticUrl, new PersonalMoreDataCallback(this));
		} else {
			AppUtils.showToast((Activity) context, getResources().getString(R.string.network_not_available));
			// Offline, the indicators are stopped so the list does not keep showing a spinner.
			stopLoading();
		}
	}

	protected void parseDynamicList(String resultJson) {
			try {
				Gson gson = new Gson();
				// A null reply skips parsing but still reaches stopLoading.
				if (resultJson != null) {
					MeCircleDynamicBean meCircleDynamicBean = gson.fromJson(resultJson, MeCircleDynamicBean.class);
					// XListView.loadMore is a static flag. When it is false, the list is replaced
					// and a new adapter is set. When it is true, the page's rows are appended and
					// the existing adapter is notified.
					if(!XListView.loadMore) {
						dynamicList.clear();
						// clear() empties the previous list object first, then the static field
						// points at the newly parsed list.
						dynamicList = meCircleDynamicBean.datas.data;
						dynamicAdapter = new DynamicListAdapter(this, dynamicList);
						listView.setAdapter(dynamicAdapter);
					} else {
						dynamicList.addAll(meCircleDynamicBean.datas.data);
						dynamicAdapter.notifyDataSetChanged();
					}
				}
				//停止刷新
				stopLoading();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				stopLoading();
			}
	}

	@Override
	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_personal_dynamic_more:
			// The "more" view reloads only for visits not flagged nearby, using the current page.
			if(!isNearby){
				loadDynamics(currentPage, 15);
			}
			break;
		default:
			break;
		}
	}
}
