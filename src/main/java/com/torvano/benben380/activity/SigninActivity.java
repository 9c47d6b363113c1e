/*
 * Runs the daily sign-in screen from sign-in data that the caller puts in the launching intent.
 * onCreate reads the member name and store id first, then finds the views, and only then applies
 * the intent data, because initSignState writes into signinButton and signDayText. onClick sorts
 * taps by view id. The sign-in and month requests go out through HttpUtils, each with a callback
 * object that is given this activity. progressDialog is shared state: it is shown just before a
 * request starts, and sendSignRequest dismisses it itself when there is no network.
 */
package com.torvano.benben380.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.adapter.MonthsSendAdapter;
import com.torvano.benben380.adapter.SigninAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.MonthsSendBean;
import com.torvano.benben380.domain.SigninAuthorityBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.DialogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

/** 签到页面
 */
@SuppressLint("NewApi")
public class SigninActivity extends BaseActivity implements OnClickListener{

	Button signinButton;
	/**
	 * Set only from the intent's todaySign flag; when true, the sign-in button refuses to send
	 * another request.
	 */
	boolean signedToday=false;	//默认今天未签到
	/**
	 * Holds the most recently shown progress dialog; the sign-in tap and requestMonthInfo each
	 * replace it with a new one.
	 */
	ProgressDialog progressDialog;
	private LinearLayout monthsLayout;
	/**
	 * The per-day reward records from the intent; they pick today's amount and back the rules
	 * popup, and stay null when the intent carries no sign-in data.
	 */
	private List<SigninAuthorityBean.Sigin_Datas.Is_sign> signRecords;
	private TextView signDayText;
	private String memberName;
	private int storeId;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin_main);
		// Both values are read once here and later go into the query strings of the sign-in and
		// month requests.
		memberName = BenBenHelper.getInstance().getUsername();
		storeId = BenBenApplication.getInstance().storeId;
		//加载系统条
		setTitle();
		
		//初始化页面
		initViews();
		//设定初始的签到状态
		initSignState();
		//检查月结按钮
		initMonthsButton();
	}
	
	/**
	 * 初始化页面
	 */
	private void initViews() {
		signDayText=(TextView)findViewById(R.id.sigin_day_mark);
		signinButton=(Button)findViewById(R.id.signin_button);
		LinearLayout checkList=(LinearLayout)findViewById(R.id.check_list);
		monthsLayout = (LinearLayout) findViewById(R.id.months_button);
		//为按钮设置监听器
		signinButton.setOnClickListener(this);
		checkList.setOnClickListener(this);
		monthsLayout.setOnClickListener(this);
	}
	
	/**
	 * 加载系统条
	 */
	private void setTitle() {
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.system_bar);
		titleLayout.setVisibility(View.VISIBLE);
		titleLayout.setClickable(true);
		titleLayout.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.system_bar_title);
		titleText.setText("签到");
	}

	/**
	 * getExtras() is used without a null check, so the launching intent must carry extras, holding
	 * a SigninAuthorityBean.Sigin_Datas under "sigin_datas".
	 */
	private void initSignState() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		SigninAuthorityBean.Sigin_Datas sig_datas = (SigninAuthorityBean.Sigin_Datas) bundle.getSerializable("sigin_datas");
		
		if(sig_datas!=null) {
			signedToday = sig_datas.todaySign;
			signRecords = sig_datas.isSign;
			String olddayString = sig_datas.oldDays;
			// oldDays is a day count sent as text; it may have a leading sign and must parse as an
			// integer, or parseInt throws.
			AppUtils.logDebug("--11==is_sigin.size():"+signRecords.size()+"==olddays:"+olddayString);
			if(!signedToday) {
				// Rejects both an empty value and the literal text "null", which the server may
				// send in place of a count.
				if(!TextUtils.isEmpty(olddayString) && !"null".equals(olddayString)) {
					//并未签到
					if(olddayString.startsWith("+") || olddayString.startsWith("-")) {
						//若以 + 或 - 开头，则去掉后再解析
						olddayString = olddayString.substring(1);
					}
					// With 7 records, oldDays "7" means the full cycle is done, so the amount
					// wraps back to record 0, while "3" shows record 3; a count above 7 would
					// index past the end of the list.
					if(Integer.parseInt(olddayString)== signRecords.size()) {
						//全部签到完成
						signDayText.setText(signRecords.get(0).money);
					} else if(Integer.parseInt(olddayString) != signRecords.size()) {
						//第N天的金额
						signDayText.setText(signRecords.get(Integer.parseInt(olddayString)).money);
					} else {
						AppUtils.showToast(SigninActivity.this, "服务器返回数据错误");
					}
					
					
				}else {
					AppUtils.showToast(SigninActivity.this, "服务器返回数据错误");
				}
			}else {
				//今天已经签到
				signinButton.setText("已签到   √");
				// Once signed today, the shown amount is the day just completed: "-3" has its sign
				// stripped to "3", and the abs() then gives index 2.
				if(!TextUtils.isEmpty(olddayString) && !"null".equals(olddayString)) {
					if(olddayString.startsWith("+") || olddayString.startsWith("-")) {
						//若以 + 或 - 开头，则去掉后再解析
						olddayString = olddayString.substring(1);
					}
					signDayText.setText(signRecords.get(Math.abs(Integer.parseInt(olddayString)) - 1).money);
				}else {
					AppUtils.showToast(SigninActivity.this, "服务器返回数据错误");
				}
			}
		 
		}
	}
	
	
/**
 * 设定月结按钮
 */
	private void initMonthsButton() {
		// The month button shows only when the caller passes a "monthsLimit" extra set to true; a
		// missing extra counts as false.
		boolean hasMonthsLimit = getIntent().getBooleanExtra("monthsLimit", false);
		if(hasMonthsLimit) {
			monthsLayout.setVisibility(View.VISIBLE);
		}else {
			monthsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		int idInt = view.getId();
		switch (idInt) {
		case R.id.signin_button:
			// The dialog is shown here, before sendSignRequest runs, so the offline branch of that
			// method has a dialog to dismiss.
			if(signedToday){
				AppUtils.showToast(SigninActivity.this, "今天已签到");
			}else {
				progressDialog=DialogUtils.showProgressDialog(this, "正在签到中");
				sendSignRequest();
			}
			break;
		case R.id.months_button:
			requestMonthInfo();
			break;
		case R.id.check_list:
			// The rules popup needs at least one record; a null list or an empty one only shows a
			// toast.
			if(signRecords!=null&&signRecords.size()>0){
				showSigninRulesPopup(signRecords);
			}else {
				AppUtils.showToast(SigninActivity.this, "没有签到规则的数据");
			}
			break;
		// The title bar acts as the back control and closes the screen.
		case R.id.system_bar:
			SigninActivity.this.finish();
			break;
		default:
			break;
		}

	}

	/**
	 * The request goes out only when the network is up; the dialog is created before sending, and
	 * SigninRequestCallback gets this activity for its result.
	 */
	private void requestMonthInfo() {
		if(AppUtils.isNetworkConnected(SigninActivity.this)){
			progressDialog=DialogUtils.showProgressDialog(this, "正在获取数据");
			// 创建请求对象
			HttpUtils httpUtils =new HttpUtils(10000);
			// 设置缓存
			httpUtils.configCurrentHttpCacheExpiry(0);
			String preloginUrl = "http://203.0.113.10/mobile/index.php?act=api_month&op=month_info&storeid="+storeId+"&monthtag=search";
			httpUtils.send(HttpMethod.GET, preloginUrl, new SigninRequestCallback(this));
		}else {
			AppUtils.showToast(SigninActivity.this, "请检查网络连接");
		}
	}
	
	/**
	 * Has package access and takes the month list as built by MonthsSendAdapter, unlike the
	 * private rules popup that shares its layout logic.
	 */
	final void showMonthsPopup(List<MonthsSendBean.MonthsSendDatas> azechMembers) {
		// 一个自定义的布局，作为显示的内容
		PopupWindow menuPopupWindow = new PopupWindow();
		View mainView = ((LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.popup_months_list, null);
		menuPopupWindow.setContentView(mainView);
		// 通过屏幕的高度来设置窗口的大小
		WindowManager window_manager = (WindowManager) this
				.getSystemService(Activity.WINDOW_SERVICE);
		// 获得屏幕的高
		int screenHeight = window_manager.getDefaultDisplay().getHeight(); 
		// The popup is half the screen tall, for example 960 px on a 1920 px screen, and only as
		// wide as its content.
		int height = screenHeight / 2;
		int width = LayoutParams.WRAP_CONTENT;
		menuPopupWindow.setWidth(width);
		menuPopupWindow.setHeight(height);
		menuPopupWindow.setFocusable(true);
		menuPopupWindow.setOutsideTouchable(true);
		// 设置背景，点击外部区域和back键都能关闭窗口
		menuPopupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.WHITE));
		menuPopupWindow.setAnimationStyle(R.style.MenuAnimationFade);
		// update() applies the size, focus and background settings before the list is attached and
		// the popup is shown.
		menuPopupWindow.update();
		
		ListView monthsListView = (ListView) mainView.findViewById(R.id.months_list);
		monthsListView.setAdapter(new MonthsSendAdapter(this, azechMembers));
		
		// The popup sits at the bottom center of the ll_signin_content view, so that view must be
		// in the current layout.
		menuPopupWindow.showAtLocation(
				(View) findViewById(R.id.ll_signin_content),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * 向服务器发送签到数据
	 */
	protected void sendSignRequest() {
		// The member name is put into the query string as it is, and signtag=true marks this as a
		// sign-in action.
		String requestUrl = "http://203.0.113.10/mobile/index.php?act=login&op=sign_money&storeid="+storeId+"&membername="+memberName+"&signtag=true";
		if(AppUtils.isNetworkConnected(SigninActivity.this)) {
			//向服务器发送签到请求
			HttpUtils httpUtils=new HttpUtils(10000);
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(HttpMethod.GET, requestUrl,new SigninResultCallback(this));
		}else {

			// Without a network no request is made, so the dialog opened by onClick has to be
			// closed here.
			if(progressDialog!=null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			AppUtils.showToast(SigninActivity.this, "请检查网络连接");
		}
	}

	
	/**
	 * Builds the same half-height popup as showMonthsPopup, but from popup_sigin_list, listing
	 * each day's reward through SigninAdapter.
	 */
	private void showSigninRulesPopup(List<SigninAuthorityBean.Sigin_Datas.Is_sign> is_signs) {
		// 一个自定义的布局，作为显示的内容
		PopupWindow menuPopupWindow = new PopupWindow();
		View mainView = ((LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.popup_sigin_list, null);
		menuPopupWindow.setContentView(mainView);
		// 通过屏幕的高度来设置窗口的大小
		WindowManager window_manager = (WindowManager) this
				.getSystemService(Activity.WINDOW_SERVICE);
		// 获得屏幕的高
		int screenHeight = window_manager.getDefaultDisplay().getHeight(); 
		int height = screenHeight / 2;
		int width = LayoutParams.WRAP_CONTENT;
		menuPopupWindow.setWidth(width);
		menuPopupWindow.setHeight(height);
		menuPopupWindow.setFocusable(true);
		menuPopupWindow.setOutsideTouchable(true);
		// 设置背景，点击外部区域和back键都能关闭窗口
		menuPopupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.WHITE));
		menuPopupWindow.setAnimationStyle(R.style.MenuAnimationFade);
		menuPopupWindow.update();
		
		ListView signinRulsListView = (ListView) mainView.findViewById(R.id.signin_rules_list);
		signinRulsListView.setAdapter(new SigninAdapter(this, is_signs));
		
		menuPopupWindow.showAtLocation(
				(View) findViewById(R.id.ll_signin_content),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	} 

}
