package com.torvano.benben380.activity;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.receiver.CallPhoneReceiver;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.CallUtils;
import com.torvano.benben380.utils.ContactUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.utils.config.AppConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class CallingHeightActivity extends BaseActivity {
	
	static String callNumber;
	MediaPlayer ringtonePlayer;
	TelephonyManager telephonyManager;
	private Vibrator vibrator;
	private CallPhoneReceiver callPhoneReceiver;
	private String initiativeCallNumber;
	private Timer timer;
	private static String areaInfo ;
	private String contactName;
	private CallStateReceiver callStateReceiver;
	@ViewInject(R.id.bottomImage)
	private ImageView bottomImage;
	@ViewInject(R.id.topImage)
	private ImageView topImage;
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if(areaInfo.contains(",")){
					areaInfo= areaInfo.replace(",", "-");
					if(areaInfo.contains("-")&&areaInfo.endsWith("-")){
						areaInfo= areaInfo.substring(0, areaInfo.length()-1);
					}
				}
				CallUtils.getInstance(activity).setNumber(callNumber)
				.setContactName(TextUtils.isEmpty(contactName) ? "未知联系人" : contactName).setNumberLocation(areaInfo).show();
					break;

			case 2:
					JSONObject json=(JSONObject) msg.obj;
					try {
						int errorCode = json.getInt("error_code");//应当根据状态码返回结果
						if(errorCode==208){
							scheduleCallCheck();
						}else if(errorCode==209){
							AppUtils.showToast(activity, "余额不足！请联系管理员");
							finish();
						}else{
							AppUtils.showToast(activity, "网络繁忙,拨打失败");
							CallPhoneReceiver.callAnswered = false;
							stopRingtone();
							AppConfig.isCalling = false;
							finish();
						}
					} catch (Exception e) {
						AppUtils.showToast(activity, "网络繁忙,拨打失败");
						CallPhoneReceiver.callAnswered = false;
						stopRingtone();
						AppConfig.isCalling = false;
						finish();
					}

				break;

			default:
				break;
			}
		}

	};


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_callheight);
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		ViewUtils.inject(this);
		setupBackgrounds();

		callNumber = getIntent().getStringExtra("callNum");

		if(callNumber.startsWith("0")){
			boolean fixedLinePhone = AppUtils.isFixedLinePhone(callNumber);
			if(!fixedLinePhone ){
				Toast.makeText(activity, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		}else{
			boolean mobileNumber = AppUtils.isMobileNumberIgnoringSpaces(callNumber);
			if(!mobileNumber){
				Toast.makeText(activity, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		}
		
		
		startRingtone();
		telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
		IntentFilter phoneStateIntentFilter = new IntentFilter();
		phoneStateIntentFilter.addAction("android.intent.action.PHONE_STATE");
		phoneStateIntentFilter.setPriority(-2);
		callStateReceiver = new CallStateReceiver(this);
		registerReceiver(callStateReceiver, phoneStateIntentFilter);
		callPhoneReceiver = new CallPhoneReceiver();
		registerReceiver(callPhoneReceiver, phoneStateIntentFilter);
		sendCallRequest();
		getWindow().setFlags(1024, 1024);
		hideStatusBarTint();
		prepareCall();
		CallPhoneReceiver.callAnswered = true;
		AppConfig.testEnabled = false;
		if (ringtonePlayer != null) {
			ringtonePlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mediaplayer) {
						}
					});
		}
	}

	private void setupBackgrounds() {
		UserSession session = UserSession.getInstance();
		String topImageUrl = session.getTopAdUrl();
		String bottomImageUrl = session.getBottomAdUrl();
		if (!TextUtils.isEmpty(topImageUrl)) {
			topImage.setVisibility(View.VISIBLE);
			topImage.setBackgroundDrawable(new BitmapDrawable(ImageCache.loadCachedBitmap(activity, topImageUrl)));
		} else {
			topImage.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(bottomImageUrl)) {
			bottomImage.setVisibility(View.VISIBLE);
			bottomImage.setBackgroundDrawable(new BitmapDrawable(ImageCache.loadCachedBitmap(activity, bottomImageUrl)));
		} else {
			bottomImage.setVisibility(View.GONE);
		}
	}

	private void sendCallRequest() {
		if(AppUtils.isNetworkConnected(activity)){
			HttpUtils httpUtils = new HttpUtils(10000);
			RequestParams params = new RequestParams();
			//主叫号码
			initiativeCallNumber = UserSession.getInstance().getCurrentUserName();
			params.addBodyParameter("initiative_call",initiativeCallNumber);
			Log.e("initiative_call", initiativeCallNumber);
			//被叫号码
			params.addBodyParameter("passive_call",callNumber);
			Log.e("passive_call", callNumber);
			//商家id
			int storeId = BenBenApplication.getInstance().storeId;
			params.addBodyParameter("storeid", storeId+"");
			String theEncryptionFactor = AppUtils.generateTimestampToken();
			AppUtils.logDebug("CallingHeightActivity----------加密因子theEncryptionFactor----------->"+theEncryptionFactor);
			params.addBodyParameter("encrypt", theEncryptionFactor);
			Map<String,String> map = new HashMap<String, String>();
			map.put("initiative_call", initiativeCallNumber);
			map.put("passive_call",callNumber);
			map.put("storeid", storeId+"");
			String signed = AppUtils.signParams(map,theEncryptionFactor);
			AppUtils.logDebug("CallingHeightActivity----------签名signed----------->"+signed);
			params.addBodyParameter("sign", signed);
			httpUtils.send(HttpMethod.POST, "http://203.0.113.10/shop/index.php?act=phone_vos&op=callWithBack", params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					AppUtils.showToast(activity, "网络繁忙,拨打失败");
					CallPhoneReceiver.callAnswered = false;
					stopRingtone();
					AppConfig.isCalling = false;
					finish();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						int errorCode = jsonObject.getInt("error_code");//应当根据状态码返回结果
						if(errorCode==208){
							scheduleCallCheck();
						}else if(errorCode==209){
							AppUtils.showToast(activity, "余额不足！请联系管理员");
							finish();
						}else{
							AppUtils.showToast(activity, "网络繁忙,拨打失败");
							CallPhoneReceiver.callAnswered = false;
							stopRingtone();
							AppConfig.isCalling = false;
							finish();
						}
					} catch (JSONException e) {
						AppUtils.showToast(activity, "网络繁忙,拨打失败");
						CallPhoneReceiver.callAnswered = false;
						stopRingtone();
						AppConfig.isCalling = false;
						finish();
					}

				}
			});
		}else{
			AppUtils.showToast(activity, "请检查网络连接!");
			CallPhoneReceiver.callAnswered = false;
			stopRingtone();
			AppConfig.isCalling = false;
			finish();
		}
	}

	/**
	 * 准备拨打电话
	 */
	private void prepareCall() {

		contactName = ContactUtils.getContactName(activity, callNumber);
		areaInfo = AppUtils.formatPhoneNumber(callNumber);
		startCallThread();
	}


	/**
	 * 启动拨打电话线程
	 */
	private void startCallThread() {
		
		new Thread() {
			public void run() {
				String areaInfo2 = "";
				if (callNumber.startsWith("1") || callNumber.startsWith("13") || callNumber.startsWith("15") || callNumber.startsWith("18")) {
					areaInfo2 =  AppUtils.getPhoneLocation2(callNumber);
				}else{
					areaInfo2 =  AppUtils.getPhoneLocation(callNumber);
				}
				if("".equals(areaInfo2)){
					areaInfo2 =  AppUtils.getPhoneLocation2(callNumber);
				}
				if("".equals(areaInfo2)){
					areaInfo2=	AppUtils.getHaoMaLookupPhoneLocation(callNumber);
				}
				areaInfo = areaInfo2;
				handler.sendEmptyMessage(1);
			};
		}.start();
	}

	
	final void startRingtone() {
		try {
			if (ringtonePlayer == null) {
				ringtonePlayer = MediaPlayer.create(activity, R.raw.dailcall);
				ringtonePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				ringtonePlayer.setVolume(0F, 0.1F);
				ringtonePlayer.setLooping(true);
				ringtonePlayer.start();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void stopRingtone() {
		if (ringtonePlayer != null) {
			try {
				ringtonePlayer.stop();
			} catch (IllegalStateException illegalstateexception) {
				illegalstateexception.printStackTrace();
			}
			ringtonePlayer.release();
		}
	}
	
	public void scheduleCallCheck() {
		Handler handler = new Handler();
		handler.postDelayed(
				new Runnable() {
					public void run() {
						String errorMsg = "供应商繁忙,请稍后再试......";
						if(CallPhoneReceiver.noSuchHand){
							errorMsg = "未有人接听,请稍后再试......";
						}else if(CallPhoneReceiver.callRefused){
							errorMsg = "拒接电话,请稍后再试......";
						}else if(CallPhoneReceiver.callNoCalled){
							errorMsg = "不能拨打,请稍后再试......";
						}
						if (!CallPhoneReceiver.callAnswered) {
							AppUtils.showToast(activity, errorMsg);
							stopRingtone();
							AppConfig.isCalling = false;
							finish();
						} else {
							finish();
							CallPhoneReceiver.callAnswered = false;
							stopRingtone();
							AppConfig.isCalling = false;
						}
					}
				}, 1000L);
	}
	
	final void showErrorDialog(String errorMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(errorMsg).setCancelable(false)
				.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						CallPhoneReceiver.callAnswered = false;
						stopRingtone();
						dialog.dismiss();
						finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ringtonePlayer != null) {
			stopRingtone();
			ringtonePlayer = null;
		} 
		
		if (callStateReceiver != null) {
			unregisterReceiver(callStateReceiver);
		}
		if (callPhoneReceiver != null) {
			unregisterReceiver(callPhoneReceiver);
		}
	}

	static class CallStateReceiver extends BroadcastReceiver {
		final CallingHeightActivity activity;

		CallStateReceiver(final CallingHeightActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (this.activity.telephonyManager.getCallState()) {
			case TelephonyManager.CALL_STATE_RINGING:
				this.activity.stopRingtone();
				try {
					BenBenApplication.getInstance().finishActivity(DialActivity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				this.activity.scheduleCallCheck();
				break;

			default:
				break;
			}
		}
	}
}
