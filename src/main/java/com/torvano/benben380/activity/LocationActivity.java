/*
 * Shows a screen that starts continuous high-accuracy AMap location updates when created and
 * releases the location client when destroyed. onCreate inflates the layout, wires the back button
 * and list in initSystemBar, then builds the client, attaches the LocationCallback made with this
 * activity, applies the options and starts it. Location results reach the activity only through
 * that callback object. onDestroy stops and releases the client before the superclass teardown
 * runs.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.services.core.LatLonPoint;
import com.torvano.benben380.R;
import com.torvano.benben380.adapter.PoiAdapter;

public class LocationActivity extends BaseActivity implements View.OnClickListener{
	
	LatLonPoint currentPoint;
	private ImageView backButton;
	//声明AMapLocationClient类对象
	public AMapLocationClient locationClient = null;
	//声明定位回调监听器
	public LocationCallback locationListener = new LocationCallback(this);	
	
	//声明AMapLocationClientOption对象
	public AMapLocationClientOption locationOption = null;
	com.amap.api.services.geocoder.GeocodeSearch geocodeSearch;	
	PoiAdapter userStore;
	int limit=200;
	ListView listView;
	double longitude,latitude;
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_location_layout);
		// Must follow setContentView, because findViewById only finds views in an inflated layout;
		// called earlier, backButton would be null and setOnClickListener would throw.
		initSystemBar();
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        
        // The options below take effect only once they are passed to setLocationOption, which
        // happens before startLocation so that the first fix already uses high accuracy and
        // address lookup.
        locationOption = new AMapLocationClientOption();

        /*
         * 设置定位参数
         */
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 设置是否单次定位
        locationOption.setOnceLocation(false)
        ;
        // 设置是否开启WiFi扫描,如果设置为false时同时会停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        locationOption.setWifiActiveScan(true);
        // 设置是否使用模拟位置,用于测试,默认为false true让模拟位置生效
        locationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        //启动定位
        locationClient.startLocation();	
	}

    @Override
    protected void onDestroy() {
        // The null check plus the reset to null below make a second teardown skip stopLocation and
        // onDestroy on a client that is already released.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    	// Only the header back button is handled; any other clicked id falls to default and does
    	// nothing.
    	switch (v.getId()) {
    	//返回
		case R.id.header_back_btn:
			finish();
			break;
		default:
			break;
		}
    }
	
	/**
     * 初始化标题栏返回按钮和列表
     */
    private void initSystemBar(){
    	 backButton = (ImageView) findViewById(R.id.header_back_btn);
         backButton.setOnClickListener(this);
         listView=(ListView)findViewById(R.id.listview_location);
         backButton.setOnClickListener(this);
	}
}
