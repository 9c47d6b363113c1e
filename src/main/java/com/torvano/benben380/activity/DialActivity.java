/*
 * Runs a dial pad screen. onCreate first calls loadContacts, which either posts the application's
 * cached contact list to handler or starts a DialLoadThread. It then shows the name and number
 * passed in the intent and builds the keypad, whose initKeypad step may prefill numberInput.
 * Keypad taps, backspace and long press edit numberInput, and the delete and call controls are
 * hidden whenever it is empty. A call checks the network, the input and the balance, opens a
 * calling screen chosen by API level, and writes an outgoing entry to the system call log.
 */
package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.DrawableAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.SortModel;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ContactUtils;
import com.torvano.benben380.utils.UserInfo;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.CircleImageView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * No setContentView call appears in this class, so the layout and every ViewInject field come
 * through the xUtils annotations. onCreate touches the views only after super.onCreate has run.
 */
@ContentView(2130903051)
public class DialActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.backspaceLayout)
	private RelativeLayout backspaceLayout; // 返回按钮

	@ViewInject(R.id.numberInput)
	EditText numberInput; // 号码输入框

	@ViewInject(R.id.deleteLayout)
	LinearLayout deleteLayout;// 删除按钮布局

	@ViewInject(R.id.callButton)
	Button callButton; // 拨打按钮

	@ViewInject(R.id.keypadGrid)
	private GridView keypadGrid; // keypad部分的gridview布局

	@ViewInject(R.id.avatar)
	private CircleImageView avatarImage; // 头像ImageView

	@ViewInject(R.id.infoLayout)
	LinearLayout infoLayout;

	@ViewInject(R.id.name)
	TextView nameText;

	@ViewInject(R.id.number)
	TextView numberText;

	@ViewInject(R.id.keypadToggleIcon)
	ImageView keypadToggleIcon; // 左下角的keypad图标
	
	@ViewInject(R.id.deleteIcon)
	ImageView deleteIcon; // 从联系人调出dialactivity的话，图标就变成修删除图标
	
	@ViewInject(R.id.digitLayout)
	private LinearLayout digitLayout; // 键盘布局

	/**
	 * Copied from numberInput when a call starts; startCallActivity may strip a "+86" prefix from
	 * it before passing it on.
	 */
	private String dialNumber; 
	
	private String userName;
	
	/**
	 * sdkVersionText and sdkVersion are written only in startCallActivity and are used there to
	 * choose the calling screen.
	 */
	private String sdkVersionText;
	
	private int sdkVersion;

	// pop+好友列表
	ListView contactList;
	/**
	 * Dismissed in onDestroy if it is showing.
	 */
	PopupWindow popupWindow;

	DialContactAdapter contactSorter;

	// 显示号码
	String displayNumber;

	// 电话按键的图标数组
	private int[] keypadIcons = { 2130837959,
			2130837960, 2130837961,
			2130837962, 2130837963,
			2130837964, 2130837965,
			2130837966, 2130837967,
			2130837970, 2130837958,
			2130837969, };

	// 所有联系人
	List<SortModel> contacts = new ArrayList<SortModel>();
	
	// 匹配联系人
	List<SortModel> matchedContacts = new ArrayList<SortModel>();
	

	// Handler
	Handler handler = new DialTextHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	 
		// Runs before the intent extras are read, so the contact data is requested as early as
		// possible.
		loadContacts();
		
		BenBenApplication.getInstance().addActivity(this);

		// 创建实例化对象
		contactSorter = new DialContactAdapter(this);

		String addressBook_number = getIntent().getStringExtra("addressBook_number");
		String addressBook_name = getIntent().getStringExtra("addressBook_name");
		// Both extras must be present; if either is missing, the name and number views keep their
		// layout text.
		if (addressBook_number != null && addressBook_name != null) {

			nameText.setText(addressBook_name);
			numberText.setText(addressBook_number);

			// 添加高亮色
			SpannableString contactStr = new SpannableString(
					addressBook_number);
			// The span runs from 0 to the full length, so the whole number is drawn in the
			// highlight colour.
			contactStr.setSpan(new ForegroundColorSpan(getResources().getColor(
					2131296321)), 0, addressBook_number.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			numberText.setText(contactStr);

		}
		
		String number = getIntent().getStringExtra("number");
		String cachedName = getIntent().getStringExtra("cachedName");
		// This pair is applied after the address book pair, so when an intent carries both, these
		// values are the ones shown.
		if (number != null && cachedName != null) {

			nameText.setText(cachedName);
			numberText.setText(number);

			// 添加高亮色
			SpannableString nameStr = new SpannableString(number);
			nameStr.setSpan(new ForegroundColorSpan(getResources().getColor(
					2131296321)), 0, number.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			numberText.setText(nameStr);

		}

		// 初始化Keypad
		initKeypad();

		backspaceLayout.setOnClickListener(this);

		// With no prefilled number, the delete button, the call button and the delete icon all
		// start hidden. With tag 1 and number "12345" they stay visible.
		if (TextUtils.isEmpty(numberInput.getText()))
		{
			deleteLayout.setVisibility(View.GONE);
			callButton.setVisibility(View.GONE);
			deleteIcon.setVisibility(View.GONE);
		}
		
		numberInput.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		callButton.setOnClickListener(this);
		

		deleteLayout.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Clears the whole input in one step and consumes the long press, so no click
				// follows it.
				numberInput.getText().clear();
				return true;
			}
		});

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


		keypadToggleIcon.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Only brings the digit layout back into view; nothing in this class hides it.
				digitLayout.setVisibility(View.VISIBLE);
			}
		});

		deleteIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The delete icon closes the screen rather than editing the number.
				finish();
				
			}
		});
		
		
		
		
	}// onCreate


	// 加载所有联系人
	private void loadContacts() {
		// A non-null cached list is sent to handler as msg.obj. Otherwise a DialLoadThread is
		// started with this activity.
		contacts = BenBenApplication.getInstance().getContactList();
		if (contacts != null) {
			Message msg = new Message();
			msg.obj = contacts;
			handler.sendMessage(msg);
		} else {
			new DialLoadThread(this).start(); // 注意start启动
		}

	}// loadContacts
	
	/**
	 * keypad部分图标换为删除图标
	 */
	final void showDeleteButton() {
		// Swaps the bottom-left keypad icon for a delete icon that has a fixed background
		// drawable.
		keypadToggleIcon.setVisibility(View.GONE);
		deleteIcon.setVisibility(View.VISIBLE);
		deleteIcon.setBackgroundResource(2130837906);
	} 
	


	protected void initSystemBar() {

		// contactList is dereferenced directly, so it must be assigned before this is called.
		contactList.setOnItemClickListener(new DialSearchItemClickListener(this));

	}

	/**
	 * 初始化Keypad
	 */
	private void initKeypad() 
	{

		// 屏蔽系统键盘
		disableSoftInput(numberInput);

		String number = null;
		// Tag 1 reads "number" and tag 2 reads "addressBook_number". A missing tag (-1) or any
		// other value leaves number null.
		switch (getIntent().getIntExtra("tag", -1)) {
		
		case 1:
			number = getIntent().getStringExtra("number");
			getIntent().getStringExtra("cachedName");
			break;
		case 2:
			number = getIntent().getStringExtra("addressBook_number");
			getIntent().getStringExtra("addressBook_name");
			break;
		default:
			break;
		}

		// A null value or a single space leaves the input empty; "12345" is copied in as is.
		if (number == null || number.equals(" ")) {
			// Do nothing
		} else {
			// 设置输入框
			numberInput.setText(number);
		}

		keypadGrid.setAdapter(new DrawableAdapter(DialActivity.this,
				keypadIcons));

		// Keypad taps go through DialKeypadClickListener with this activity.
		keypadGrid.setOnItemClickListener(new DialKeypadClickListener(this));

	}// initKeypad

	// 更新联系人信息
	final void updateContactInfo() {

		// 有匹配的联系人
		if (matchedContacts != null && matchedContacts.size() > 0) {

			nameText.setVisibility(View.VISIBLE);
			numberText.setVisibility(View.VISIBLE);

			// 显示名字
			nameText.setText(matchedContacts.get(0).getName());

			// Spaces are removed before display, so "138 0000" becomes "1380000".
			String contactNum = matchedContacts.get(0).getPhoneNumber();
			// 去掉空格
			if (contactNum.contains(" ")) {
				contactNum = contactNum.replace(" ", "");
			}
			// 添加高亮色
			SpannableString contactStr = new SpannableString(contactNum);
			// The highlight covers the first displayNumber.length() characters, so displayNumber
			// must be set and no longer than contactNum.
			contactStr.setSpan(new ForegroundColorSpan(getResources().getColor(
					2131296321)), 0, displayNumber.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			numberText.setText(contactStr);

		} else if (matchedContacts.size() == 0) {

			nameText.setVisibility(View.GONE);
			numberText.setVisibility(View.GONE);

		}

	}// updateContactInfo

	// 追加数字
	void appendDigit(String digit) {
		// Reattaches the copy listener to digitLayout on every digit.
		digitLayout.setOnClickListener(new DialCopyClickListener(this));
		String number = numberInput.getText().toString() ;
		// Rewrites the whole text, so "12" plus "3" gives "123".
		numberInput.setText(number + digit);
		
		
	}

	// 退格删除
	private void delete() {
		String digits = numberInput.getText().toString();
		// Backspace on an empty input does nothing; "123" becomes "12".
		if (digits.length() > 0) {
			numberInput.setText(digits.substring(0, digits.length() - 1));
		}

	}

	/***
	 * 通过反射，与xml里的属性同效
	 * 
	 * @param editText
	 */
	public void disableSoftInput(EditText editText) {
		// Hides the soft keyboard at window level. On API 16 and up,
		// setShowSoftInputOnFocus(false) is called by reflection; on API 14 and 15,
		// setSoftInputShownOnFocus is used; below 14, the input type is set to TYPE_NULL.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		int sdkVersion = Build.VERSION.SDK_INT;
		String methodName = null;
		if (sdkVersion >= 16) {
			methodName = "setShowSoftInputOnFocus";
		} else if (sdkVersion >= 14) {
			methodName = "setSoftInputShownOnFocus";
		} 
		
		if(methodName == null) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			try {
				setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(editText, false);
			} catch (NoSuchMethodException e) {
				// If the method is not found, input type TYPE_NULL is used so the soft keyboard
				// still stays off. The other exceptions are only printed.
				editText.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

 

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backspaceLayout:
			finish(); // 结束当前界面，回到主界面之前退出
			break;
		case R.id.deleteLayout:
			delete(); // 删除输入的字符
			
			// Recomputes visibility after each backspace, so removing the last digit hides the
			// delete and call controls again.
			if (TextUtils.isEmpty(numberInput.getText()))
			{
				deleteLayout.setVisibility(View.GONE);
				callButton.setVisibility(View.GONE);
				deleteIcon.setVisibility(View.GONE);
				
			}else{
				deleteLayout.setVisibility(View.VISIBLE);
				callButton.setVisibility(View.VISIBLE);
				deleteIcon.setVisibility(View.VISIBLE);
			}
			
			break;

		case R.id.callButton:
		case R.id.avatar:// 剩余金额不足，跳出提示
			
			String balance = UserInfo.getMoney(activity);
			int userBalances = 0;
			if (!TextUtils.isEmpty(balance)) {
				// Keeps only the integer part, so "12.50" gives 12. The stored value must contain
				// a '.', and an empty value leaves the balance at 0.
				String coin = balance.substring(0, balance.indexOf("."));//去掉小数点
				userBalances = Integer.parseInt(coin);
			}
			
			// The network check comes before the number is read, so an offline tap never reaches
			// the empty-number toast.
			if (!AppUtils.isNetworkConnected(activity)) {
				Toast.makeText(activity, "请检查网络连接", Toast.LENGTH_SHORT).show();
				return;
			}
		 
			dialNumber = numberInput.getText().toString();
			
			
			if(TextUtils.isEmpty(dialNumber)){
				Toast.makeText(activity, "电话号码不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}

			// Free users skip the balance check entirely; other users are blocked only when the
			// integer balance is below zero.
			if (UserInfo.isFree(activity))
			{
				
			}else{
				if ( userBalances < 0)
				{
					showAlert("余额不足请充值");
					return ;
				}
			}
			
			userName = UserSession.getInstance().getCurrentUserName();
			
			  //号码过长格式化
			
			startCallActivity();
		 
			// 通过通讯录获取名字
			String contactName = ContactUtils.getContactName(activity, dialNumber);
			// Logs the call under the name found for dialNumber after any "+86" has been stripped.
			saveCallLog(activity, dialNumber, contactName);
			break;

		default:
			break;
		}// switch

	}

	
	public void saveCallLog(Context context, String number, String name) {
		// Builds an outgoing call log row with the number, the current time in milliseconds and
		// the cached name. A failed insert is caught and only printed, so the call itself is
		// unaffected.
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NUMBER, number);
		values.put(CallLog.Calls.DATE, System.currentTimeMillis());
		values.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
		values.put(CallLog.Calls.CACHED_NAME, name);
		try {
			context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(DialActivity.this);
		// The dialog cannot be cancelled with back; it closes only through its single button,
		// which is handled by DialCancelListener.
		builder.setMessage(message)
		.setCancelable(false)
		.setPositiveButton("知道了", new DialCancelListener(this)); 
		
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * 启动电话界面
	 */
	private void startCallActivity() {
		// "+86" is removed only from numbers longer than 11 characters. "+8613800000000" (14
		// characters) becomes "13800000000", while an 11-digit number is left as is.
		if(dialNumber.length()>11){
			if(TextUtils.equals(dialNumber.substring(0, 3), "+86")){
				dialNumber = dialNumber.substring(3,dialNumber.length());
			}
		}
		
		
		sdkVersionText = Build.VERSION.SDK;
		// The SDK string is parsed as an integer. Below API 21 CallingActivity is opened,
		// otherwise CallingHeightActivity, and both receive the number as "callNum".
		sdkVersion = Integer.parseInt(sdkVersionText);
		if(sdkVersion<21){
			Intent intent = new Intent(activity,CallingActivity.class);
			intent.putExtra("callNum", dialNumber);
			startActivity(intent);
		}else{
			Intent intent = new Intent(activity,CallingHeightActivity.class);
			intent.putExtra("callNum", dialNumber);
			startActivity(intent);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a popup that is still showing keeps its window from outliving the activity.
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

}// DialActivity
