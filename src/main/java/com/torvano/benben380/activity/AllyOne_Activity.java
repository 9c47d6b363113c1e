/*
 * Shows the current member's first-level allies and lets the user search them. onCreate reads the
 * member name and store id and creates a loading dialog. It then sends a GET request with tag=1,
 * whose reply goes to AllyOneCallback. initList creates an empty allyList, binds it to an
 * AllyAdapter and attaches AllyOneSearchWatcher to the search box. filterAllies chooses a phone
 * search or a name search and passes the result to allyAdapter.updateList.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.AllyAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.MyAllyBean.MyAllyBeanDatas;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.PinyinHelper;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.ClearEditText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级盟友
 * 
 *
 */
@ContentView(R.layout.activity_allyone)
public class AllyOne_Activity extends BaseActivity implements OnClickListener{

	List<MyAllyBeanDatas> allyList;
	@ViewInject(R.id.et_search) private ClearEditText searchEdit;
	@ViewInject(R.id.success_ally_list) ListView listView;
	Activity activity3;
	AllyAdapter allyAdapter;
	
	ProgressDialog progressDialog; //进度对话框
	
	private String memberName;
	private int storeId;
	
	//拼音转换类
    private PinyinHelper pinyinHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置键盘最初不出现，在点击的时候出现
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		activity3 = this;
		memberName = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().getStoreId();
		
		pinyinHelper = PinyinHelper.getInstance();
		
		progressDialog = new ProgressDialog(activity3);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在加载数据,请稍候");
		
		//初始化系统条
		initSystemBar();
		//加载盟友列表数据
		loadAllies();
		//初始化ListView
		initList();
	}
	
	/**
	 * 初始化系统条
	 */
	private void initSystemBar(){
		LinearLayout mBarLayout = (LinearLayout) findViewById(R.id.system_bar_left_layout_back);
		mBarLayout.setVisibility(View.VISIBLE);
		mBarLayout.setClickable(true);
		mBarLayout.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.system_bar_middle_text);
		titleText.setText("一级盟友");
	}
	
	/**
	 * 加载盟友列表数据
	 */
	private void loadAllies() {
		if(AppUtils.isNetworkConnected(activity3)){
			progressDialog.show();
			HttpUtils httpUtils = new HttpUtils(10*1000);
			httpUtils.configCurrentHttpCacheExpiry(0);
			String url = "http://203.0.113.10/mobile/index.php?act=api_generalize&op=generalize_info"
		           + "&tag=1&membername="	+ memberName
		           + "&storeid="	+ storeId;
			// The URL carries memberName unencoded, together with the store id.
			httpUtils.send(HttpMethod.GET,url,new AllyOneCallback(this));
		}else{
			AppUtils.showToast(activity3, "请检查网络连接!");
		}
	}
	 
	private void initList() {
		allyList = new ArrayList<MyAllyBeanDatas>();
		// The adapter is built on the allyList object, which filterAllies also reads for every
		// search.
		allyAdapter = new AllyAdapter(activity3, allyList);
		listView.setAdapter(allyAdapter);
		//文本监听
		searchEdit.addTextChangedListener(new AllyOneSearchWatcher(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.system_bar_left_layout_back:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * 根据联盟姓名或者手机号查找
	 * 
	 * @param filterStr
	 */
	final void filterAllies(String filterStr){
		List<MyAllyBeanDatas> filterDateList = new ArrayList<MyAllyBeanDatas>();
		
		if(TextUtils.isEmpty(filterStr)){
			// An empty filter passes the full allyList object itself, restoring the unfiltered
			// view.
			filterDateList = allyList;
		}else{
			//开始查找数据
			//如果手机号是数字开头的，则这里是输入的是手机号查找
			if(filterStr.matches("^([0-9]|[/+]).*")){
				filterDateList.clear();
				// Removes hyphens and whitespace, so "138-0013 8000" becomes "13800138000" and
				// "+86 138" becomes "+86138". The result is then matched as a substring of
				// memberName.
				String phoneNumber=filterStr.replaceAll("\\-|\\s","");
				for(MyAllyBeanDatas ally:allyList){
					if (ally.memberName==null) {
						continue;
					}
					if(ally.memberName.contains(phoneNumber)){
						// Skips allies already in the result list.
						if (!filterDateList.contains(ally)) {
							filterDateList.add(ally);
						}
					}
				}
			}else {//根据姓名搜索
				filterDateList.clear();
				for(MyAllyBeanDatas ally : allyList){
					String name = ally.memberNickname;
					// Skips nicknames that are empty or the literal text "null". Matching then
					// works as in the contacts search: a substring of the nickname, or a prefix of
					// its pinyin.
					if(!TextUtils.isEmpty(name) && !name.equals("null")){
						if(name.indexOf(filterStr.toString()) != -1
								|| pinyinHelper.getPinyin(name).startsWith(filterStr.toString()) ){
							filterDateList.add(ally);
						}
						
					}
				}
			}
		
		}
		//更新ListView数据
		allyAdapter.updateList(filterDateList);
	}
	
	
	
}
