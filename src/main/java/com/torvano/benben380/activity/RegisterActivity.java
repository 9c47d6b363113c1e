/*
 * Registration screen: the user enters a mobile number as the user name, a password twice and,
 * when the session allows it, an inviter's mobile number. onCreate injects the views, enables or
 * locks the inviter field from UserSession, and starts a background video, which onResume restarts
 * and onDestroy stops. A register click validates the input, signs the parameters with a timestamp
 * token and POSTs them. RegisterRequestCallback passes the reply to handleRegisterResponse, which
 * dismisses the progress dialog and either finishes on success or toasts the server's error text.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.dialog.ProgressDialogHelper;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.MCVideoView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.video_view)
    private MCVideoView videoView;
    @ViewInject(R.id.et_inviter)
    private EditText inviterEdit;
    @ViewInject(R.id.et_name)
    private EditText usernameEdit;
    @ViewInject(R.id.et_pwd)
    private EditText passwordEdit;
    @ViewInject(R.id.et_pwd_confirm)
    private EditText confirmPasswordEdit;
    @ViewInject(R.id.btn_register)
    private Button registerButton;
    @ViewInject(R.id.tv_register_agreement)
    private TextView agreementView;

    private String username;
    private String password;
    private String confirmPassword;
    private String inviterName;
    /**
     * Store id kept as text because it is sent both as a form value and in the signed map.
     */
    private String storeIdText;
    private Activity context;
    ProgressDialog progressDialog;
    // 是否可以邀请
    private boolean canInvite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	context = this;
	// Injection must run before any annotated field is touched, or those fields stay null.
	ViewUtils.inject(context);
	inviterEdit.setInputType(InputType.TYPE_CLASS_PHONE);
	// 是否可以填写邀请人
	canInvite = UserSession.getInstance().isInviteAllowed();
	// When UserSession denies inviting, the field is disabled with the hint 没有邀请权限; the register
	// click still reads whatever text it holds.
	if (canInvite) {
	    inviterEdit.setEnabled(true);
	    inviterEdit.setHint("请输入邀请人的手机号");
	} else {
	    inviterEdit.setEnabled(false);
	    inviterEdit.setHint("没有邀请权限");
	}
	storeIdText = BenBenApplication.getInstance().storeId + "";
	registerButton.setOnClickListener(this);
	agreementView.setOnClickListener(this);
	// The video view may be absent from the layout, so every use is null-checked; the clip is the
	// bundled raw register resource.
	if (videoView != null) {
            videoView.setVideoUri(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.register));
	}
    }

    /**
     * 处理注册信息
     * 
     * @param data
     */
    protected void handleRegisterResponse(String data) {
	// A successful reply has result "ok"; any other reply must carry datas.errorText, which is
	// shown to the user. A parse failure or missing key lands in the catch, which only closes the
	// dialog and prints the trace, so the user sees no message. progressDialog is created by the
	// register click just before sending, so this must only run as that request's reply.
	AppUtils.logDebug("--11==RegisterActivity==data:" + data);
	try {
	    JSONObject object = new JSONObject(data);
	    if (object.getString("result").equals("ok")) {
		if (progressDialog.isShowing()) {
		    progressDialog.dismiss();
		}
		AppUtils.showToast(context, "注册成功,请登录");
		finish();
	    } else {
		if (progressDialog.isShowing()) {
		    progressDialog.dismiss();
		}
		JSONObject datasObj = object.getJSONObject("datas");
		String errorText = datasObj.getString("errorText");
		AppUtils.showToast(context, errorText);
	    }
	} catch (Exception e) {
	    if (progressDialog.isShowing()) {
		progressDialog.dismiss();
	    }
	    e.printStackTrace();
	}
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_register: {// 注册
	    // The three account fields are trimmed; the inviter text is not, so any surrounding spaces
	    // are checked and sent as typed.
	    username = usernameEdit.getText().toString().trim();
	    password = passwordEdit.getText().toString().trim();
	    confirmPassword = confirmPasswordEdit.getText().toString().trim();
	    inviterName = inviterEdit.getText().toString();
	    // Checks run in a fixed order and stop at the first failure with a toast; only the
	    // empty-field failures move focus.
	    if (TextUtils.isEmpty(username)) {
		AppUtils.showToast(context, "用户名不能为空");
		usernameEdit.requestFocus();
		break;
	    }
	    if (!AppUtils.isMobileNumber(username)) {
		AppUtils.showToast(context, "请输入正确的手机号码");
		break;
	    }
	    if (TextUtils.isEmpty(password)) {
		AppUtils.showToast(context, "密码不能为空");
		passwordEdit.requestFocus();
		break;
	    }
	    if (TextUtils.isEmpty(confirmPassword)) {
		AppUtils.showToast(context, "确认密码不能为空");
		confirmPasswordEdit.requestFocus();
		break;
	    }
	    // Length is counted after trimming: "12345" fails with 5 characters, "123456" passes.
	    if (password.length() < 6 || confirmPassword.length() < 6) {
		AppUtils.showToast(context, "密码长度必须不小于6位");
		break;
	    }
	    if (!password.equals(confirmPassword)) {
		AppUtils.showToast(context, "两次输入的密码不一致");
		break;
	    }
	    // The inviter is optional; when given, it must be a mobile number and differ from the user
	    // name.
	    if (!TextUtils.isEmpty(inviterName)) {
		if (!AppUtils.isMobileNumber(inviterName)) {
		    AppUtils.showToast(context, "请输入正确的邀请号");
		    break;
		}
		if (inviterName.equals(username)) {
		    AppUtils.showToast(context, "不能输入自己的号作为邀请号");
		    break;
		}
	    }

	    // 判断网络状态
	    if (AppUtils.isNetworkConnected(this)) {
		String u = username;
		String p = password;
		String cp = confirmPassword;
		// The same rules are checked once more on the captured values before the request is built;
		// a failure here shows the data_check_error string.
		if (TextUtils.isEmpty(u) || !AppUtils.isMobileNumber(u)
			|| TextUtils.isEmpty(p) || !p.equals(cp)
			|| p.length() < 6 || cp.length() < 6) {
		    AppUtils.showToast(this, getResources().getString(
			    R.string.data_check_error));
		    return;
		} else {
		    // 添加注册请求的参数到集合中
		    List<NameValuePair> params = new ArrayList<NameValuePair>();
		    params.add(new BasicNameValuePair("username", username));
		    params.add(new BasicNameValuePair("password", password));
		    params.add(new BasicNameValuePair("password_confirm",
			    confirmPassword));
		    params.add(new BasicNameValuePair("storeid", storeIdText));
		    // The form always carries an invitername key, empty when no valid inviter was given,
		    // while the signed map below includes it only for a valid inviter.
		    if (!TextUtils.isEmpty(inviterName)
			    && AppUtils.isMobileNumber(inviterName)
			    && !inviterName.equals(username)) {
			params.add(new BasicNameValuePair("invitername",
				inviterName));
		    } else {
			params.add(new BasicNameValuePair("invitername", ""));
		    }
		    // 加密因子
		    String theEncryptionFactor = AppUtils
			    .generateTimestampToken();
		    AppUtils.logDebug("RegisterActivity----------加密因子theEncryptionFactor----------->"
			    + theEncryptionFactor);
		    params.add(new BasicNameValuePair("encrypt",
			    theEncryptionFactor));
		    // 构造签名的参数
		    Map<String, String> param = new HashMap<String, String>();
		    param.put("username", username);
		    param.put("password", password);
		    param.put("password_confirm", confirmPassword);
		    param.put("storeid", storeIdText);
		    if (!TextUtils.isEmpty(inviterName)
			    && AppUtils.isMobileNumber(inviterName)
			    && !inviterName.equals(username)) {
			param.put("invitername", inviterName);
		    }
		    // 生成签名
		    String signed = AppUtils.signParams(param,
			    theEncryptionFactor);
		    AppUtils.logDebug("RegisterActivity----------签名signed----------->"
			    + signed);
		    params.add(new BasicNameValuePair("sign", signed));

		    HttpUtils instance = new HttpUtils(
			    10000);
		    RequestParams requestParams = new RequestParams();
		    requestParams.addBodyParameter(params);
		    progressDialog = ProgressDialogHelper
			    .createProgressDialog(this, "正在注册,请稍候");
		    instance.send(
			    HttpMethod.POST,
			    "http://203.0.113.10/mobile/index.php?act=login&op=register",
			    requestParams, new RegisterRequestCallback(this));

		}
	    }

	}
	    break;

	case R.id.general_bar: {
	    context.finish();
	}
	    break;
	default:
	    break;
	}
    }

    @Override
    protected void onResume() {
	super.onResume();
	if (videoView != null) {
	    videoView.start();
	}
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	if (videoView != null) {
	    videoView.stopPlayback();
	}
    }

}
