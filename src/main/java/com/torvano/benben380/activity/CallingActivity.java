/*
 * Runs the outgoing-call screen for a call that the server places as a callback. onCreate checks
 * the number from the "callNum" extra, starts a looping ringtone, registers two receivers for
 * phone-state broadcasts, posts a signed callback request, then shows the contact name and
 * formatted number and starts an address lookup thread. CallStateReceiver reacts to phone state:
 * ringing stops the ringtone, and idle closes the screen after a one-second delay. The number,
 * formatted location and peer number are kept in static fields so other classes can read them
 * through the static getters.
 */
package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.receiver.CallPhoneReceiver;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ContactUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.utils.config.AppConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class CallingActivity extends BaseActivity implements View.OnClickListener {
	private CallPhoneReceiver phoneReceiver;
	static String peerNumber;
	/**
	 * Static and public; the hang-up button sets it to true, and nothing in this class sets it
	 * back to false.
	 */
	public static boolean hungUpByUser = false;
	/**
	 * 显示电话状态
	 */
	@ViewInject(R.id.call_status_text)
	TextView statusText;
	/**
	 * Static so getCallNumber can return it without an instance; each new call screen overwrites
	 * it.
	 */
	static String callNumber;
	
	/**
	 * 显示联系人名称
	 */
	@ViewInject(R.id.call_name_text)
	private TextView nameText;
	/**
	 * 显示通话地址
	 */
	@ViewInject(R.id.call_address_text)
	private TextView locationText;
	/**
	 * 显示通话时长
	 */
	@ViewInject(R.id.call_time_text)
	private Chronometer chronometer;

	@ViewInject(R.id.iv_hang_up)
	private ImageView hangUpButton;
	/**
	 * 显示通话图像
	 */
	@ViewInject(R.id.iv_head_img)
	private ImageView avatarView;
	
	private static String callLocation;
	private String initiativeCall;
	/**
	 * 播放呼出铃声
	 */
	MediaPlayer ringtonePlayer;
	/**
	 * 电话状态广播接收器
	 */
	private CallStateReceiver callStateReceiver;
	// 手机震动
	private Vibrator vibrator;
	/**
	 * 电话管理器,主要用于监听电话事件
	 */
	TelephonyManager telephonyManager;

	Timer callTimer;

	Handler handler = new CallNumberHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate already injects once, but this class has no @ContentView, so the views
		// only exist after setContentView; injection therefore runs again before loadAvatar
		// touches avatarView.
		super.onCreate(savedInstanceState);
		// 设置内容视图
		setContentView(R.layout.call_calling_layout);
		// 手机震动
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// 初始化ViewUtils,同时可用注解方式初始化控件
		ViewUtils.inject(this);
		// 显示头像
		loadAvatar();

		// A number starting with 0 must pass the fixed-line check, and any other number must pass
		// the mobile check with spaces ignored. On failure the screen closes before any ringtone,
		// receiver or request is started.
		callNumber = getIntent().getStringExtra("callNum");
		if (callNumber.startsWith("0")) {
			if (!AppUtils.isFixedLinePhone(callNumber)) {
				AppUtils.showToast(activity, "电话号码格式不正确");
				finish();
				return;
			}
		} else {
			if (!AppUtils.isMobileNumberIgnoringSpaces(callNumber)) {
				AppUtils.showToast(activity, "电话号码格式不正确");
				finish();
				return;
			}
		}
		playRingtone();

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		/**
		 * 默认情况下，IntentFilter中的priority是0，取值范围是-1000到1000。一般情况下，我们是不用设置的。
		 * 但是你要接收别的应用程序发出的广播，你要过滤到这个Intent，就必须设置priority。要经过IntentFilter的过滤，你的优先级就必须比别人的高。
		 */
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		// -2 places both receivers, which share this filter, just below the default priority.
		intentFilter.setPriority(-2);
		/**
		 * callStateReceiver覆写onReceive方法,
		 * 进行电话事件的监听
		 */
		callStateReceiver = new CallStateReceiver(this);
		// onDestroy unregisters both receivers, and its null checks mean an early finish after a
		// failed number check unregisters nothing.
		this.registerReceiver(callStateReceiver, intentFilter);

		phoneReceiver = new CallPhoneReceiver();
		this.registerReceiver(phoneReceiver, intentFilter);
		requestCallBack();
		// Fullscreen hides the status bar, and hideStatusBarTint makes the tint set up by the base
		// class transparent.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉信息栏

		hideStatusBarTint();

		/**
		 * 初始化数据
		 */
		showCallerInfo();
		CallPhoneReceiver.callAnswered = true;
		AppConfig.testEnabled = false;

		// MediaPlayer.create can return null; in that case playRingtone leaves the field null and
		// no completion listener is set.
		if(ringtonePlayer != null){
			ringtonePlayer.setOnCompletionListener(new RingtoneCompletionListener(this));
		}
	}

	/**
	 * 显示图像
	 */
	private void loadAvatar() {
		/**
		 * 如果图像不为空,则显示
		 */
		String avatarUri = UserSession.getInstance().getAvatar();
		// With no avatar URI the image view is hidden rather than left empty.
		if (!TextUtils.isEmpty(avatarUri)) {
			Bitmap avatar = ImageCache.loadCachedBitmap(activity, avatarUri);
			avatarView.setVisibility(View.VISIBLE);
			avatarView.setBackgroundDrawable(new BitmapDrawable(avatar));
		} else {
			avatarView.setVisibility(View.GONE);
		}
	}



	/**
	 * 向服务器请求回拨电话, 发送http请求
	 */
	private void requestCallBack() {
		if (AppUtils.isNetworkConnected(activity)) {
			HttpUtils httpUtils = new HttpUtils(10000);
			RequestParams params = new RequestParams();
			// The caller is the signed-in user's name, and the callee is the number validated in
			// onCreate.
			initiativeCall = UserSession.getInstance().getCurrentUserName();
			params.addBodyParameter("initiative_call", initiativeCall);
			Log.e("initiative_call", initiativeCall);
			params.addBodyParameter("passive_call", callNumber);
			Log.e("passive_call", callNumber);
			int storeId = BenBenApplication.getInstance().storeId;
			params.addBodyParameter("storeid", ""+storeId);
			// ################## 调用请求Api接口  ##################
			String theEncryptionFactor = AppUtils.generateTimestampToken();
			AppUtils.logDebug("CallingActivity----------加密因子theEncryptionFactor----------->"+theEncryptionFactor);
			params.addBodyParameter("encrypt", theEncryptionFactor);
			
			// The signature covers the same three values sent as initiative_call, passive_call and
			// storeid; the encrypt value is passed to signParams separately and is not put in the
			// map.
			Map<String, String> theParamsMap = new HashMap<String, String>();
			theParamsMap.put("initiative_call", initiativeCall);
			theParamsMap.put("passive_call", callNumber);
			theParamsMap.put("storeid", ""+storeId);
			
			String theSign = AppUtils.signParams(theParamsMap, theEncryptionFactor);
			AppUtils.logDebug("CallingActivity----------签名signed----------->"+theSign);
			params.addBodyParameter("sign", theSign);
			// ################## 调用请求Api接口  ##################

			String url = "http://203.0.113.10/shop/index.php?act=phone_vos&op=callWithBack";
			// The server's reply is handled by CallingRequestCallback, which is given this
			// activity.
			httpUtils.send(HttpMethod.POST, url, params,
					new CallingRequestCallback(this));
		} else {
			AppUtils.showToast(activity, "请检查网络连接!");
		}
	}

	/**
	 * 显示被叫联系人信息
	 */
	private void showCallerInfo() {
		hangUpButton.setOnClickListener(this);

		String name = ContactUtils.getContactName(activity, callNumber);
		Log.e("----name---", name);
		nameText.setText(name);
		// The formatted number is shown in the location field and stored statically for
		// getCallLocation.
		callLocation = AppUtils.formatPhoneNumber(callNumber);
		this.locationText.setText(callLocation);
		// The address lookup runs on a separate thread started here, after the name and number are
		// already on screen.
		startStatusThread();
	}

	/**
	 * 打开一个线程
	 */
	private void startStatusThread() {
		final AddressLookupThread addressThread = new AddressLookupThread(this);
		addressThread.start();
	}

	/**
	 * @return the callLocation
	 */
	public static String getCallLocation() {
		return callLocation;
	}

	/**
	 * @return the callNumber
	 */
	public static String getCallNumber() {
		return callNumber;
	}

	/**
	 * @return 返回当前通话的电话号码
	 */
	public static String getPeerNumber() {
		return peerNumber;
	}

	/**
	 * 播放通话默认铃声
	 */
	final void playRingtone() {
		try {
			// While the field is set, a later call does nothing, so only one looping player plays
			// at a time.
			if (ringtonePlayer == null) {
				ringtonePlayer = MediaPlayer.create(activity, R.raw.bengcc_ring);
				ringtonePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// The left volume is 0 and the right is 0.1, so the ring is faint and plays on one
				// channel only.
				ringtonePlayer.setVolume(0, 0.1f);// 设置音量大小
				ringtonePlayer.setLooping(true);// 循环播放
				ringtonePlayer.start();// 开始或恢复播放音频
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止播放
	 */
	public void stopRingtone() {
		if (ringtonePlayer != null) {
			try {
				// stop can throw IllegalStateException when the player is not in a stoppable
				// state; it is caught so release still runs.
				ringtonePlayer.stop();// 停止音频播放
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			// The field is not cleared here; onDestroy sets it to null after calling this method.
			ringtonePlayer.release();// 释放与输出设备相关的资源
		}
	}

	/**
	 * 通话结束后
	 */
	public void onCallEnded() {
		
		chronometer.stop();
		// The Handler binds to the current thread's looper, and FinishActivityRunnable runs about
		// one second after the chronometer stops.
		new Handler().postDelayed(new FinishActivityRunnable(this), 1000);
	}



	/**
	 * @param view
	 * 单击事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_hang_up:
			// Pressing hang up records hungUpByUser, vibrates for 100 ms, stops the ringtone and
			// closes the screen.
			hungUpByUser = true;
			vibrator.vibrate(100);
			stopRingtone();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示消息框
	 * 
	 * @param message
	 *            提示内容
	 */
	final void showMessageDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so only the button closes it; CancelDialogListener is
		// given this activity.
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("知道了", new CancelDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * 暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// callTimer is cancelled and cleared here and again in onDestroy, and the null checks keep
		// the second attempt from acting on a cleared timer.
		if (callTimer != null) {
			callTimer.cancel();
			callTimer = null;
		}
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and releases the ringtone, then drops the reference so the player is not used
		// after the screen is gone.
		if (ringtonePlayer != null) {
			this.stopRingtone();
			ringtonePlayer = null;
		}
		if (callStateReceiver != null) {
			this.unregisterReceiver(callStateReceiver);
		}
		if (phoneReceiver != null) {
			this.unregisterReceiver(phoneReceiver);
		}
		if (callTimer != null) {
			callTimer.cancel();
			callTimer = null;
		}
	}

	static class CallStateReceiver extends BroadcastReceiver {
		final CallingActivity callingActivity;

		/**
		 * 电话状态广播接收器
		 */
		CallStateReceiver(CallingActivity owner) {
			callingActivity = owner;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The state is read from TelephonyManager rather than from the broadcast extras, and
			// any state other than idle or ringing is ignored.
			switch (callingActivity.telephonyManager.getCallState()) {
			case TelephonyManager.CALL_STATE_IDLE:// 通话结束
				// Idle ends the screen through onCallEnded, while ringing only silences the local
				// ringtone.
				callingActivity.onCallEnded();
				break;
			case TelephonyManager.CALL_STATE_RINGING:// 铃声响起
				callingActivity.stopRingtone();
				break;
			default:
				break;
			}
		}
	}
}
