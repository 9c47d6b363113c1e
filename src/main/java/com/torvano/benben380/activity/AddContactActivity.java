/*
 * Lets the user look up another user by name and start a friend request. onCreate can prefill the
 * search field from intent extras. searchContact sends the typed name and store id in a GET
 * request answered through AddContactCallback. handleSearchResult parses that JSON and, on "ok",
 * fills in the name and avatar and shows the result row. addContact rejects the user's own name
 * and existing contacts, then opens a greeting dialog whose buttons are handled by
 * AddContactClickListener and DismissDialogListener.
 */
package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.easeui.widget.EaseAlertDialog;
import com.google.gson.Gson;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.FriendsBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContactActivity extends BaseActivity {
	
	private EditText contactInput;
	private TextView titleText;
	private LinearLayout resultLayout;
	private TextView resultNameText;
	private Button searchButton;
	private ImageView avatarView;
	private InputMethodManager inputMethodManager;
	String userName;
	ProgressDialog progressDialog;
	int storeId;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_add_contact);
		BenBenApplication.getInstance().addActivity(this);
		storeId = BenBenApplication.getInstance().storeId;
		titleText = (TextView) findViewById(R.id.addContact_bar_text);
		contactInput = (EditText) findViewById(R.id.user_edit);
		sayHelloPrefs = this.getSharedPreferences("sayhello", MODE_PRIVATE);
		String strAdd = getIntent().getStringExtra("addText");
		String text_tel = getIntent().getStringExtra("member_name");
		if(text_tel != null){
			// Keeps only the first 11 characters, such as an 11-digit phone number, so the extra
			// must be at least that long.
			String tel = text_tel.substring(0, 11);
			contactInput.setText(tel);
		}
		//去掉字符串中的benben及其后的一个字符
		if(strAdd != null && strAdd.contains("benben")){
			//字符串若存在空格则  去除空格
			if(strAdd.contains(" ")){
				// "benben" plus one more character is 7 characters, so substring(7) drops them.
				// For example, "benben: abc" loses its space to become "benben:abc", and then
				// "abc" remains. The first seven characters are dropped wherever "benben" appears
				// in the string.
				String text_user = strAdd.replace(" ","").substring(7);
				contactInput.setText(text_user);
			}else{
				contactInput.setText(strAdd.substring(7));
			}
		}
		String strAdd_1 = getResources().getString(R.string.benben_add);
		titleText.setText(strAdd_1);
		String strAdd_2 = getResources().getString(R.string.searchContact1);
		contactInput.setHint(strAdd_2);
		resultLayout = (LinearLayout) findViewById(R.id.ll_user);
		resultNameText = (TextView) findViewById(R.id.name);
		searchButton = (Button) findViewById(R.id.search);
		avatarView = (ImageView) findViewById(R.id.avatar);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	String searchText = null;
	SharedPreferences sayHelloPrefs;
	/**
	 * Parses the reply twice: once with JSONObject to read "result", and again with Gson into
	 * FriendsBean. A reply without "result" raises JSONException, which is only printed. userName
	 * is kept in a field for later steps.
	 */
	public void handleSearchResult(String json){
		try {
			JSONObject jUser = new JSONObject(json);
			String param = jUser.getString("result");
			if(param.equals("ok")){
				Gson gson = new Gson();
				FriendsBean fBean = gson.fromJson(json.toString(),FriendsBean.class);
				userName  = fBean.datas.username;
				String userAvatar = fBean.datas.avatar;
				//显示查找出的用户的名称和头像
				resultNameText.setText(userName);
				if (userAvatar == null) {
					avatarView.setImageResource(R.drawable.icon_people_normal);
				}else{
					// The avatar value is a file name appended to the upload path; a null avatar
					// shows the default people icon instead.
					String avatarImageUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"+userAvatar;
					BitmapUtils bitmapUtils = new BitmapUtils(activity);
					bitmapUtils.display(avatarView, avatarImageUrl);
				}
				resultLayout.setVisibility(View.VISIBLE);
			}else{
				AppUtils.showToast(AddContactActivity.this,"用户不存在");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//搜索user
	public void searchContact(View view) {
		final String name = contactInput.getText().toString();
		String bName = searchButton.getText().toString();
		String ok = getString(R.string.search);
		// The search only runs while the button label equals the search string resource; any other
		// label makes the tap do nothing.
		if(ok.equals(bName)){
			if(TextUtils.isEmpty(name)) {
				new EaseAlertDialog(this, R.string.Search_for_their_information).show();
				return;
			}
			if(AppUtils.isNetworkConnected(activity)){
				//网络请求
				HttpUtils httpUtils = new HttpUtils(10*1000);
				// Uri.encode keeps names with spaces or symbols from breaking the query string.
				String url = "http://203.0.113.10/mobile/index.php?act=chat&op=add_friend&username="
						+ Uri.encode(name) + "&storeid=" + storeId;
				httpUtils.send(HttpMethod.GET,url, new AddContactCallback(this));
			}else{
				AppUtils.showToast(activity, "请检查网络连接!");
			}
		}
	}
	
	/**
	 * 添加好友
	 * 
	 */
	public void addContact(View view){
		// Compares the logged-in chat user, after AppUtils.truncate with the store id, to the
		// displayed result name, so the user cannot add themselves.
		if(AppUtils.truncate(EMChatManager.getInstance().getCurrentUser(),storeId).equals(resultNameText.getText().toString())){
			new EaseAlertDialog(this, R.string.not_add_myself).show();
			return;
		}
		
		if(BenBenHelper.getInstance().getContacts().containsKey(resultNameText.getText().toString())){
			//提示已在好友列表中(在黑名单列表里)，无需添加
			if(EMContactManager.getInstance().getBlackListUsernames().contains(resultNameText.getText().toString())){
				new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
				return;
			}
			new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
			return;
		}
		// Created and stored in the field but not shown here; the submit listener gets this
		// activity and can reach it.
		progressDialog = new ProgressDialog(activity);
		String st1 = getResources().getString(R.string.Is_sending_a_request);
		progressDialog.setMessage(st1);
		progressDialog.setCanceledOnTouchOutside(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View v = View.inflate(activity, R.layout.dialog_say_hello, null);
		final android.app.AlertDialog dialog = builder.create();
		// Zero padding lets the inflated say-hello layout fill the dialog.
		dialog.setView(v, 0, 0, 0, 0);
		Button btnSubmit = (Button) v.findViewById(R.id.dialog_submit);
		Button btnCancel = (Button) v.findViewById(R.id.dialog_cancel);
		final EditText editText = (EditText) v.findViewById(R.id.dialog_sayhellinfo);
		btnSubmit.setOnClickListener(new AddContactClickListener(this,editText,dialog));
		btnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
		
		// ShowKeyboardListener gets the greeting field when the dialog appears.
		dialog.setOnShowListener(new ShowKeyboardListener(this, editText));
		dialog.show();
	}

	@Override
	public void back(View v) {
		finish();
	}

}
