/*
 * Lets the member set a remark name for a friend. The friend's account, nickname and current
 * remark arrive as intent extras, and the old value is shown as a hint in the edit box. The save
 * button POSTs the new remark, and RemarkUpdateCallback handles the reply.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RemarkActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.general_bar)
    private LinearLayout backLayout;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.ll_sav)
    private LinearLayout saveLayout;

    @ViewInject(R.id.et_remark)
    private EditText remarkEdit;

    private String memberName;
    private String friendName;
    private String friendNickname;
    private String friendRemarks;
    private int storeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_remark);
        // Injection has to follow setContentView so the annotated views can be found.
        ViewUtils.inject(activity);
	storeId = BenBenApplication.getInstance().storeId;
	// 通过intent获取好友账号;membernameby为好友
	friendName = getIntent().getStringExtra("membernameby");
	friendNickname = getIntent().getStringExtra("friend_nickname");
	friendRemarks = getIntent().getStringExtra("friend_remarks");
	memberName = UserSession.getInstance().getCurrentUserName();

	// 初始化View界面
	initSystemBar();
    }

    private void initSystemBar() {
	backLayout.setVisibility(View.VISIBLE);
	titleView.setText("备注");
	saveLayout.setVisibility(View.VISIBLE);

	// Hint priority is the existing remark, then the nickname, then the account; an empty value or
	// the literal "null" skips a level. For remarks "null" and nickname "Tom", the hint is "Tom".
	if (!TextUtils.isEmpty(friendRemarks) && !"null".equals(friendRemarks)) {
	    remarkEdit.setHint(friendRemarks);
	} else if (!TextUtils.isEmpty(friendNickname)
		&& !"null".equals(friendNickname)) {
	    // Only a hint is set, so the box starts empty; saving without typing submits an empty
	    // remark.
	    remarkEdit.setHint(friendNickname);
	} else {
	    remarkEdit.setHint(friendName);
	}

	backLayout.setOnClickListener(this);
	saveLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.general_bar: {
	    finish();
	}
	    break;
	case R.id.ll_sav: {
	    // 提交备注
	    submitRemark();
	}
	    break;
	}
    }

    /**
     * Last submitted text, stored by submitRemark.
     */
    String remarkText;

    /**
     * 提交备注信息的逻辑
     */
    private void submitRemark() {
	HttpUtils httpUtils = new HttpUtils(10000);
	RequestParams params = new RequestParams();
	params.addBodyParameter("storeid", storeId + "");
	params.addBodyParameter("membername", memberName);
	params.addBodyParameter("membernameby", friendName);

	// 需要进行URL类型转换转码
	remarkText = remarkEdit.getText().toString();
	// Only the remark is URL-encoded before being added; the other form values are sent as they
	// are.
	params.addBodyParameter("remarks", AppUtils.urlEncode(remarkText));
	AppUtils.logDebug("转码后的备注----------------->"
		+ AppUtils.urlEncode(remarkText));
	String url = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=set_remarks";
	httpUtils.send(HttpMethod.POST, url, params,
		new RemarkUpdateCallback(this));

    }

}
