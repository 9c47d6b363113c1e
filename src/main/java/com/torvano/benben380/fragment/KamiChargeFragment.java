/*
 * Lets the logged-in user redeem a recharge card: it shows the account name, tracks the trimmed
 * card password typed into the input, and on submit posts it, encrypted by AesEncryptor, with
 * member, mode, type and store fields. The submit button is disabled on tap and re-enabled on each
 * early exit in submitCharge; once the request is sent, KamiChargeCallBack receives the response.
 * showResultDialog is public for outside callers and re-enables the button it is given.
 * ViewUtils.inject in onCreateView must run before initViews touches the injected views.
 */
package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.utils.crypto.AesEncryptor;
import com.torvano.benben380.view.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 充值卡充值
 */
@SuppressLint({ "InflateParams", "NewApi", "ResourceAsColor" })
public class KamiChargeFragment extends Fragment implements TextWatcher {
	private View rootView;
	private String userName;// 用户名
	@ViewInject(R.id.account)
	private TextView accountView;// 充值账号
	@ViewInject(R.id.cardPasswordInput)
	private EditText cardPasswordInput;// 充值卡密
	@ViewInject(R.id.btn_submit)
	Button submitButton;

	// Updated on every text change, so it mirrors the field's trimmed content; it stays null until
	// the first edit.
	private String cardPassword;

	LoadingDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_kami_charge, null);
		// Fills the @ViewInject fields from rootView; they are null before this call.
		ViewUtils.inject(this, rootView);
		userName = UserSession.getInstance().getCurrentUserName();
		loadingDialog = new LoadingDialog(getActivity(),
				R.style.custom_dialog, "正在支付..");
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void initViews() {
		accountView.setText(userName);
		cardPasswordInput.addTextChangedListener(this);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AppUtils.isNetworkConnected(getActivity())) {

					v.setClickable(false);// 防重复提交
					v.setEnabled(false);
					submitCharge();
				} else {
					AppUtils.showToast(getActivity(), "请检查网络设置");
					v.setEnabled(true);
					v.setClickable(true);
				}

			}
		});

	}

	protected void submitCharge() {

		if (AppUtils.isNetworkConnected(getActivity())) {
			// 10000 ms connection timeout; a cache expiry of 0 keeps xUtils from answering from
			// its HTTP cache.
			HttpUtils httpClient = new HttpUtils(10000);
			httpClient.configCurrentHttpCacheExpiry(0);
			try {
				// An empty or never-edited password stops here with a toast and a re-enabled
				// button, so the user can retry.
				if (cardPassword == null || cardPassword.equals("")) {
					AppUtils.showToast(getActivity(), "请输入充值卡密码");
					submitButton.setEnabled(true);
					submitButton.setClickable(true);
					return;
				}

				// Only the encrypted password is sent; storeid goes as decimal text, e.g. 12
				// becomes "12".
				String encodeCardPwd = AesEncryptor.encrypt(cardPassword);
				int storeId = BenBenApplication.getInstance().getStoreId();
				RequestParams params = new RequestParams();
				params.addBodyParameter("membername", userName);
				params.addBodyParameter("cardpwd", encodeCardPwd);
				params.addBodyParameter("re_mode", "05");// 充值方式
				params.addBodyParameter("re_type", "02");
				params.addBodyParameter("storeid", storeId + "");
				// Shown just before the asynchronous send starts.
				loadingDialog.show();
				httpClient.send(HttpRequest.HttpMethod.POST,
						"http://203.0.113.10/shop/index.php?act=phone_vos&op=pay_card", params,
						new KamiChargeCallBack(this));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			AppUtils.showToast(getActivity(), "请检查网络设置");
			submitButton.setEnabled(true);
			submitButton.setClickable(true);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field rather than s and trims it, so "  abc " is stored as "abc".
		cardPassword = cardPasswordInput.getText().toString().trim();
	}

	public void showResultDialog(Context context, String message,
			Button confirmBt) {
		// Not cancelable, so the positive button, whose listener receives confirmBt, is the only
		// way to close it.
		AlertDialog.Builder resultDialog = new AlertDialog.Builder(context);
		resultDialog.setTitle("充值结果");
		resultDialog.setMessage(message);
		resultDialog.setCancelable(false);
		resultDialog.setPositiveButton("确定",
				new DialogReenableListener(this,confirmBt));// 点击按钮允许再次点击提交
		resultDialog.create().show();
	}

}
