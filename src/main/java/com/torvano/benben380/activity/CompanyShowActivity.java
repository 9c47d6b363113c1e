/*
 * Builds a tabbed store page. A GET carrying the store id fetches the platform list, and the
 * handler parses it with Gson into CompanyTitleBean on the main thread. createFragments then makes
 * one CommonFragment per title, each given its index, id, name and model. The ViewPager and
 * TabPageIndicator are wired only after parsing. The progress bar is hidden on success, on failure
 * and when offline, and the empty view is shown in the last two cases.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.CompanyTitleBean;
import com.torvano.benben380.fragment.CommonFragment;
import com.torvano.benben380.indicator.TabPageIndicator;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情页
 */
@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class CompanyShowActivity extends BaseActivity{
	
	ViewPager viewPager;
	TabPageIndicator tabIndicator;
	List<Fragment> fragments;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_show);
		BenBenApplication.getInstance().registerActivity(this);
		initSystemBar();
		loadPlatforms();
	}

	private TextView emptyView;
	List<String> names = new ArrayList<String>();
	// loadPlatforms appends the store id to this field in place.
	private String platformUrl = "http://203.0.113.10/mobile/index.php?act=chat&op=get_platform_name&storeid=";

	private void initSystemBar() {
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		progressBar.setVisibility(View.VISIBLE);
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		tabIndicator = (TabPageIndicator)findViewById(R.id.tabIndicator);
		emptyView = (TextView)findViewById(R.id.emptyView);
	}
	
	private void loadPlatforms() {
		int storeId = BenBenApplication.getInstance().getStoreId();
		platformUrl = platformUrl + storeId;
		boolean networkConnected = AppUtils.isNetworkConnected(getBaseContext());
		if (networkConnected) {
			new HttpUtils().send(HttpMethod.GET, platformUrl, new RequestCallBack<String>() {
				
				@Override
				public void onFailure(HttpException error, String msg) {
					emptyView.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					
				}
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// The body goes to the handler as message 1 rather than being parsed in the
					// callback.
					Message message = Message.obtain();
					message.what = 1;
					message.obj =responseInfo.result;
					handler.sendMessage(message);
				}
			});
		}else{
			emptyView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}
	
	List<CompanyTitleBean.TitleBean> titles;
	
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String result= (String) msg.obj;
				Gson gson = new Gson();
				CompanyTitleBean platformInfo = gson.fromJson(result, CompanyTitleBean.class);
				// titles must be set before createFragments and the adapter read it, and the two
				// lists share indices.
				titles = platformInfo.datas;
				createFragments();
				viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
				// Keeps up to four pages on each side of the current one alive.
				viewPager.setOffscreenPageLimit(4);
				tabIndicator.setViewPager(viewPager);
				progressBar.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		};
	};
	
	// The page count and titles come from titles while the pages come from fragments, so both
	// lists must have the same length; createFragments builds them one to one.
	class MyPageAdapter extends FragmentPagerAdapter{

		@Override
		public Fragment getItem(int index) {
			return fragments.get(index);
		}

		public MyPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position).acName;
		}
	
	}
	
	// For example, three titles give three fragments with index 0, 1 and 2, each carrying its
	// title's id, name and model.
	final void createFragments() {
		fragments = new ArrayList<Fragment>();
		for (int i = 0; i < titles.size(); i++) {
			CommonFragment commonFragment = new CommonFragment();
			Bundle args = new Bundle();
			args.putInt("index", i);
			args.putString("ac_id", titles.get(i).acId);
			args.putString("ac_name", titles.get(i).acName);
			args.putString("model", titles.get(i).model);
			commonFragment.setArguments(args);
			fragments.add(commonFragment);
		}
	}
	
}
