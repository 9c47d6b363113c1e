package com.torvano.benben380.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvano.benben380.R;
import com.torvano.benben380.adapter.NearByAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.NearByInfoBean;
import com.torvano.benben380.domain.NearByInfoBean.NearByInfo;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 附近的人页面
 */
public class PeopleNearbyActivity extends BaseActivity implements View.OnClickListener{

	//定位功能
	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;
	public NearbyLocationListener locationListener = new NearbyLocationListener(this);
	//筛选按钮
	@ViewInject(R.id.btn_nearby_filter)
	private LinearLayout filterButton;
	//附近列表
	@ViewInject(R.id.lv_nearby_list)
	private ListView listView;

	//女生筛选
	private LinearLayout girlFilter;
	//男生筛选
	private LinearLayout boyFilter;
	//全部筛选
	private LinearLayout allFilter;
	//清除足迹筛选
	private LinearLayout clearFilter;

	//当前用户信息
	private String username;
	int storeId;
	String latitude;
	String longitude;
	List<NearByInfo> nearbyList;
	//当前页面上下文
	private Context context;
	//筛选弹出框
	private PopupWindow filterPopup;
	//当前用户信息
	UserSession userInfo;
	//附近的人请求返回json数据解析对象
	private NearByInfoBean nearbyInfo;
	private NearByAdapter adapter;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby);
		ViewUtils.inject(this);
		context = this;
		filterButton.setOnClickListener(this);

		username = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().storeId;
		nearbyInfo = new NearByInfoBean();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在查找附近的人");
		progressDialog.show();

		userInfo = UserSession.getInstance();
		//初始化定位功能
		locationClient = new AMapLocationClient(getApplicationContext());
		locationClient.setLocationListener(locationListener);
		locationOption = new AMapLocationClientOption();
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		locationOption.setNeedAddress(true);
		locationOption.setOnceLocation(false);
		locationOption.setWifiActiveScan(true);
		locationOption.setMockEnable(false);
		locationOption.setInterval(2000);
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
		//获取上一次定位到的位置信息
		longitude = userInfo.getLongitude();
		latitude = userInfo.getLatitude();
		if (longitude != null && latitude != null) {
			loadNearby(longitude, latitude, "all");//如果上次有位置信息则加载附近的人
		} 

		listView.setOnItemClickListener(new NearbyItemClickListener(this));
	}

	@Override
	public void back(View view) {
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		//停止定位
		locationClient.stopLocation();
	}

	//关闭定位服务
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//销毁定位sdk
		locationClient.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		}
		switch (viewId) {
		case R.id.btn_nearby_filter:
			int width = getWindowManager().getDefaultDisplay().getWidth() / 2;
			filterPopup = new PopupWindow(context);
			filterPopup.setWidth(width);
			filterPopup.setHeight(width);
			View contentView = View.inflate(context, R.layout.nearby_filter, null);
			girlFilter = (LinearLayout) contentView.findViewById(R.id.layout_filter_girl);
			boyFilter = (LinearLayout) contentView.findViewById(R.id.layout_filter_boy);
			allFilter = (LinearLayout) contentView.findViewById(R.id.layout_filter_all);
			clearFilter = (LinearLayout) contentView.findViewById(R.id.layout_filter_clear);
			filterPopup.setContentView(contentView);
			//设置弹出框背景色
			ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.filter_shadow));
			filterPopup.setBackgroundDrawable(dw);
			filterPopup.setFocusable(true);
			filterPopup.setOutsideTouchable(true);
			//以父控件为依托显示
			filterPopup.showAsDropDown(filterButton);
			initFilterViews();
			break;
		case R.id.layout_filter_girl:
			progressDialog.show();
			loadNearby(longitude, latitude, "girl");
			break;
		case R.id.layout_filter_boy:
			progressDialog.show();
			loadNearby(longitude, latitude, "boy");
			break;
		case R.id.layout_filter_all:
			progressDialog.show();
			loadNearby(longitude, latitude, "all");
			break;
		case R.id.layout_filter_sayhello:
			startActivity(new Intent(context, SayHelloChatActivity.class));
			break;
		case R.id.layout_filter_clear:
			progressDialog.setMessage("正在清除位置");
			progressDialog.show();
			clearLocation();
			break;
		}
	}

	//清除足迹
	private void clearLocation() {
		HttpUtils httpClient = new HttpUtils(10000);
		String staticUrl = "http://203.0.113.10/mobile/index.php?act=api_nearby&op=del_place" + "&membername=" + username + "&storeid=" + storeId;
		httpClient.send(HttpMethod.GET, staticUrl, new ClearLocationCallback(this));
	}

	private void initFilterViews() {
		girlFilter.setOnClickListener(this);
		boyFilter.setOnClickListener(this);
		allFilter.setOnClickListener(this);
		clearFilter.setOnClickListener(this);
		filterPopup.getContentView().findViewById(R.id.layout_filter_sayhello).setOnClickListener(this);
	}

	public void loadNearby(String longitude, String latitude, String type) {
		HttpUtils httpClient = new HttpUtils(10000);
		String staticUrl = "http://203.0.113.10/mobile/index.php?act=api_nearby&op=nearby_info" + "&membername=" + username + "&storeid=" + storeId + "&long=" + longitude + "&lat=" + latitude + "&inquire=" + type;
		AppUtils.logDebug("--11--附近的人url:" + staticUrl);
		httpClient.send(HttpMethod.GET, staticUrl, new NearbyPeopleCallback(this));
	}

	//解析json显示到列表中
	protected void parseNearbyJson(String resultJson) {
		Gson gson = new Gson();
		try {
			nearbyInfo = gson.fromJson(resultJson, NearByInfoBean.class);
			if (nearbyInfo != null) {
				progressDialog.dismiss();
				if ("ok".equals(nearbyInfo.result)) {
					nearbyList = nearbyInfo.datas;
					adapter = new NearByAdapter(context, nearbyList);
					listView.setAdapter(adapter);
				}
			} else {
				progressDialog.dismiss();
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			progressDialog.dismiss();
			AppUtils.showToast(activity, "没有相关数据");
		}
	}
}
