/*
 * Runs the promotion centre screen. onCreate stores the user name and store id, prepares a spinner
 * dialog and sends a GET request for ally counts, whose reply parseAllyInfo turns into a four-row
 * list. Each onResume sends a POST for withdraw info that updates the balance text and the two
 * balance fields. Both requests read userName and storeId, so onCreate must set them before
 * onResume runs. Tapping the advance row passes the balances to AdvanceActivity, and the referrer
 * row opens ReferrerActivity.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvano.benben380.R;
import com.torvano.benben380.adapter.FriendLevelAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.BalanceInfoBean;
import com.torvano.benben380.domain.MyAllyNumBean;
import com.torvano.benben380.domain.MyAllyNumBean.MyAllyNumDatas;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * extend action
 * 
 * 
 */
@ContentView(2130903054)
@SuppressLint({ "HandlerLeak", "NewApi" })
public class ExtendActivity extends BaseActivity implements  OnClickListener {

	@ViewInject(R.id.referrotLayout)
	private RelativeLayout referrerLayout; 

	@ViewInject(R.id.advanceLayout)
	private RelativeLayout advanceLayout; 

	/**
	 * 余额
	 */
	@ViewInject(R.id.balance)
	TextView balanceText;
	

	@ViewInject(R.id.allyCount)
	private TextView allyCountText;
 

	@ViewInject(R.id.allyList)
	private ListView allyList;
	
	private String userName;
	
	private int storeId;

	 
	ProgressDialog loadingDialog ;
	
	// Holds this activity so the request callbacks can use it as their Context.
	ExtendActivity activity6;
	
	// Stays "0.00" until a withdraw-info reply carries a usable value; it is also what
	// AdvanceActivity receives when the device is online.
	String totalCrashBalance = "0.00";
	
	// Passed to AdvanceActivity as "min_crash_balance" whether or not the device is online.
	String minCrashBalance = "0.00";
 

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity6 = this;
		
		 	
		userName = UserSession.getInstance().getCurrentUserName();
		storeId = BenBenApplication.getInstance().getStoreId();
		
		loadingDialog = new ProgressDialog(activity6);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("正在加载数据,请稍候");
		
		initSystemBar();
	 

		// Only the ally count is loaded here; the balance is loaded in onResume, which follows
		// onCreate.
		loadAllyCount();

		bindClickListeners();
 
 
	}

	private void initSystemBar() {
		LinearLayout systemBackBtn = (LinearLayout) findViewById(R.id.system_left_back_btn);
		systemBackBtn.setVisibility(View.VISIBLE);
		systemBackBtn.setClickable(true);
		systemBackBtn.setOnClickListener(this);
 
		((TextView) findViewById(R.id.system_middle_title)).setText("推广中心");
	}

	private void bindClickListeners() {
		referrerLayout.setOnClickListener(this);
		advanceLayout.setOnClickListener(this);
		
	}

	@SuppressWarnings("deprecation")
	private void loadAllyCount() {
		
		if (AppUtils.isNetworkConnected(activity6)) {
			loadingDialog.show();
			
			// Timeout of 10000 ms, and a cache expiry of 0 makes every call go to the server.
			HttpUtils httpUtils = new HttpUtils(10000);
			httpUtils.configCurrentHttpCacheExpiry(0);
	
			String url = "http://203.0.113.10/mobile/index.php?act=api_generalize&op=generalize_info&tag=number&membername="+userName+"&storeid=" +storeId;
	
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
	
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
	
					String jsonTxt = responseInfo.result;
	
					parseAllyInfo(jsonTxt);
				}
	
				@Override
				public void onFailure(HttpException error, String msg) {
					// The spinner is dismissed on failure as well as in every branch of
					// parseAllyInfo, so it never stays up after a reply.
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					Toast.makeText(activity6, "请求失败!", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			// Offline, no request is sent and the spinner is never shown; instead the count label
			// shows a red 14sp hint.
			allyCountText.setTextSize(14);
			allyCountText.setTextColor(Color.parseColor("#ff0000"));
			allyCountText.setText("(请检查网路连接,并重新进入此页面)");
			AppUtils.showToast(activity6, "请检查网络连接!");
		}
	}

	final void parseAllyInfo(String jsonTxt) {

		try {
			JSONObject jsonObject = new JSONObject(jsonTxt);
			String result = jsonObject.getString("result");
			// Only the exact string "ok" counts as success; any other result is treated as an
			// error whose message is read from datas.errorText.
			if (result.equals("ok")) {
				
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				MyAllyNumBean MyAllyNumBean = new Gson().fromJson(jsonTxt, MyAllyNumBean.class);
				MyAllyNumDatas datas = MyAllyNumBean.datas;

				// The list order fixes the rows: first, second, third, then the sum. The sum also
				// appears in the label, for example "(12)".
				List<String> myAlly = new ArrayList<String>();
				myAlly.add(datas.first);
				myAlly.add(datas.second);
				myAlly.add(datas.third);
				myAlly.add(datas.sum);
				allyCountText.setText("(" + datas.sum + ")");
				FriendLevelAdapter adapter = new FriendLevelAdapter(activity6, myAlly);
				allyList.setAdapter(adapter);

				 

				allyList.setOnItemClickListener(new ExtendItemClickListener(activity6));
			} else {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				
				jsonObject = jsonObject.getJSONObject("datas");
				String errorMsg = jsonObject.getString("errorText"); // 错误信息
				AppUtils.showToast(activity6, errorMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			AppUtils.showToast(activity6, "数据加载失败!");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//余额
		loadWithdrawInfo();
	}
	
	/**
	 * 取得余额等
	 */

	@SuppressWarnings("deprecation")
	private void loadWithdrawInfo() {
		
		 
	 
	
		if (AppUtils.isNetworkConnected(activity6)) {
			
			HttpUtils httpUtils = new HttpUtils(10000);
			httpUtils.configCurrentHttpCacheExpiry(0);
			
			RequestParams params = new RequestParams();
			// The postal, truename and banknum fields are sent empty, and tag "info" is sent, in
			// the same form post.
			params.addBodyParameter("membername",userName);
			params.addBodyParameter("storeid",storeId+"");
			params.addBodyParameter("postal","");
			params.addBodyParameter("truename","");
			params.addBodyParameter("banknum", "");
			params.addBodyParameter("tag", "info");
			
			String url = "http://203.0.113.10/mobile/index.php?act=api_generalize&op=withdraw_cash" ;
			 
			httpUtils.send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
	
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
	
					String jsonTxt = responseInfo.result;
					try {
						JSONObject jsonObject = new JSONObject(jsonTxt);
						String result = jsonObject.getString("result");
						if (result.equals("ok")) {
							
	
							BalanceInfoBean infoBean = new Gson().fromJson(jsonTxt, BalanceInfoBean.class);
							
							String total_crash_balance = infoBean.datas.total_crash_balance;
							String min_crash_balance = infoBean.datas.min_crash_balance;
							// An empty value or the literal text "null" is ignored, so the
							// previous value (first "0.00") is kept.
							if (!TextUtils.isEmpty(total_crash_balance)&&!total_crash_balance.equals("null")&&!total_crash_balance.equals("")) {
								totalCrashBalance = total_crash_balance ;
							}
							if (!TextUtils.isEmpty(min_crash_balance)&&!min_crash_balance.equals("null")&&!min_crash_balance.equals("")) {
								minCrashBalance = min_crash_balance  ;
							}
	
							
							// Shows the total balance after the filtering above, not the raw
							// server value.
							balanceText.setText(totalCrashBalance);
							
	
							
						} else {
							
	
							jsonObject = jsonObject.getJSONObject("datas");
							String errorMsg = jsonObject.getString("errorText"); // 错误信息
							AppUtils.showToast(activity6, errorMsg);
						}
					} catch (JSONException e) {
						// A malformed reply is only printed; the balance text keeps whatever it
						// showed before.
						e.printStackTrace();
					}
					
					
				}
	
				@Override
				public void onFailure(HttpException error, String msg) {
					AppUtils.showToast(activity6, "请求失败!!");
				}
			});
		} else {
			// Offline, the balance shown is the cash balance kept in UserSession.
			balanceText.setText(UserSession.getInstance().getCashBalance());
			AppUtils.showToast(activity6, "请检查网络连接!");
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) 
		{
		// 推广头部模块
		case R.id.referrotLayout:
			startActivity(new Intent(activity6,ReferrerActivity.class));
			break;
			
		case R.id.advanceLayout:
			Intent intent = new Intent(activity6,AdvanceActivity.class);
			// Offline, AdvanceActivity gets the session cash balance; online, it gets the last
			// fetched totalCrashBalance.
			if (!AppUtils.isNetworkConnected(activity6)) {
				intent.putExtra("total_crash_balance", UserSession.getInstance().getCashBalance());
			} else {
				intent.putExtra("total_crash_balance", totalCrashBalance);
			}
			intent.putExtra("min_crash_balance", minCrashBalance);
			startActivity(intent);
			
			
			break;
			
		case R.id.system_left_back_btn:
			finish();
			break;
			 
		default:
			break;
		}// switch
		 
	}

}
