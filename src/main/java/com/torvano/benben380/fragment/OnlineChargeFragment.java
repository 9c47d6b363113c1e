/*
 * Online top-up screen: the user picks a preset amount or types one, then the pay button opens
 * OnlinePayActivity with the username and amount as extras. Preset taps write into amountInput,
 * which carries an OnlineChargeTextWatcher built with this fragment. payAmount, which the pay
 * button reads, is package-visible and never assigned within this class.
 */
package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.activity.OnlinePayActivity;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 在线充值
 * 
 */
@SuppressLint("InflateParams")
public class OnlineChargeFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	@ViewInject(R.id.tv_userName)
	private TextView userNameView;// 显示当前登陆的用户名
	@ViewInject(R.id.et_pay_amount)
	EditText amountInput;// 充值面额
	// 预设充值面额
	@ViewInject(R.id.tv_preset_amount_10)
	private TextView presetAmount10;
	@ViewInject(R.id.tv_preset_amount_20)
	private TextView presetAmount20;
	@ViewInject(R.id.tv_preset_amount_30)
	private TextView presetAmount30;
	@ViewInject(R.id.tv_preset_amount_50)
	private TextView presetAmount50;
	@ViewInject(R.id.tv_preset_amount_100)
	private TextView presetAmount100;
	@ViewInject(R.id.tv_preset_amount_200)
	private TextView presetAmount200;
	@ViewInject(R.id.tv_preset_amount_300)
	private TextView presetAmount300;
	@ViewInject(R.id.tv_preset_amount_500)
	private TextView presetAmount500;

	@ViewInject(R.id.btn_goto_onlinechange)
	private Button payButton;
	private String userName;
	/**
	 * Null or empty blocks the pay step.
	 */
	String payAmount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_online_charge, null);
		// Fills the @ViewInject fields from rootView; they are null before this call.
		ViewUtils.inject(this, rootView);
		userName = UserSession.getInstance().getCurrentUserName();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListeners();
	}

	/**
	 * 初始化组件点击监听器
	 */
	private void initListeners() {
		userNameView.setText(userName);
		presetAmount10.setOnClickListener(this);
		presetAmount20.setOnClickListener(this);
		presetAmount30.setOnClickListener(this);
		presetAmount50.setOnClickListener(this);
		presetAmount100.setOnClickListener(this);
		presetAmount200.setOnClickListener(this);
		presetAmount300.setOnClickListener(this);
		presetAmount500.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// Because setText fires text watchers, a preset tap passes its amount through this watcher
		// just like typed input.
		amountInput.addTextChangedListener(new OnlineChargeTextWatcher(this));

	}

	@Override
	public void onClick(View v) {
		// Preset ids map to fixed amounts, e.g. tapping tv_preset_amount_50 replaces the input
		// text with "50" rather than appending.
		switch (v.getId()) {
		case R.id.tv_preset_amount_10:
			amountInput.setText("10");
			break;
		case R.id.tv_preset_amount_20:
			amountInput.setText("20");
			break;
		case R.id.tv_preset_amount_30:
			amountInput.setText("30");
			break;
		case R.id.tv_preset_amount_50:
			amountInput.setText("50");
			break;
		case R.id.tv_preset_amount_100:
			amountInput.setText("100");
			break;
		case R.id.tv_preset_amount_200:
			amountInput.setText("200");
			break;
		case R.id.tv_preset_amount_300:
			amountInput.setText("300");
			break;
		case R.id.tv_preset_amount_500:
			amountInput.setText("500");
			break;
		case R.id.btn_goto_onlinechange:
			// The intent is built before the check but started only when payAmount is non-empty;
			// e.g. payAmount "" shows a toast and returns without navigating.
			Intent intent = new Intent(getActivity(), OnlinePayActivity.class);
			intent.putExtra("username", userName);
			if (payAmount != null && !"".equals(payAmount)) {
				intent.putExtra("pay_amount", payAmount);
				startActivity(intent);
			} else {
				AppUtils.showToast(getActivity(), "请输入或选择充值面额");
				return;
			}
			break;
		default:
			break;
		}

	}

}
