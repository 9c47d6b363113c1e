/*
 * Runs one voice call screen for both outgoing and incoming calls, with the path chosen by the
 * isComingCall extra. Outgoing calls show the peer's name and avatar, load a dial tone, schedule
 * an initializer and place the call. Incoming calls fetch the caller's profile over HTTP and ring
 * on the speaker. The buttons then reject, answer, hang up, mute or switch the speaker, while a
 * state listener registered before the call reports call events.
 */
package com.torvano.benben380.activity;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.utils.GlideCircleTransform;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.UUID;

public class VoiceCallActivity extends CallActivity implements OnClickListener {
	private LinearLayout incomingLayout;
	TextView nameView;
	private TextView hintView;
	private Button rejectButton;
	private Button answerButton;
	private Button hangupButton;
	private ImageView muteButton;
	private ImageView speakerButton;
	String displayName; // 对方用户名
	private String nickname;
	private String remarks;
	private String avatarUrl;
	private String memberName;  // 本人用户名
	private int storeId;
	Chronometer timer;
	TextView statusView;
	String statusText;
	private LinearLayout controlLayout;
	/**
	 * Toggle state for the mute button; it starts false, so the first tap mutes.
	 */
	private boolean muted;
	boolean speakerOn;
	boolean answered;
	boolean callEnded = false;
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run on the
	 * UI thread.
	 */
	Handler handler = new Handler();
	ImageView avatarView;
	int soundStreamId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance is closed at once rather than rebuilt. This return also skips
		// setting voiceCalling.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.em_activity_voice_call);
		storeId = BenBenApplication.getInstance().storeId;
		memberName = UserSession.getInstance().getCurrentUserName();
		BenBenHelper.getInstance().voiceCalling = true;
		incomingLayout = (LinearLayout) findViewById(R.id.layout_incoming);
		rejectButton = (Button) findViewById(R.id.btn_reject_call);
		answerButton = (Button) findViewById(R.id.btn_answer_call);
		hangupButton = (Button) findViewById(R.id.btn_hangup_call);
		muteButton = (ImageView) findViewById(R.id.iv_mute);
		speakerButton = (ImageView) findViewById(R.id.iv_handsfree);
		statusView = (TextView) findViewById(R.id.tv_call_state);
		nameView = (TextView) findViewById(R.id.tv_nick);
		hintView = (TextView) findViewById(R.id.tv_hint);
		timer = (Chronometer) findViewById(R.id.timer);
		controlLayout = (LinearLayout) findViewById(R.id.ll_control);
		avatarView = (ImageView) findViewById(R.id.avatar);
		rejectButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
		
		// Lets the call screen appear over the lock screen, wake the display and keep it on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Registered before makeVoiceCall below, so the listener is in place when the call starts
		// changing state.
		initCallListener();
		callId = UUID.randomUUID().toString();
		username = getIntent().getStringExtra("username");
		// 对方用户名
		displayName = AppUtils.truncate(username,storeId);
		isComingCall = getIntent().getBooleanExtra("isComingCall", false);
		if(!isComingCall){
			avatarUrl = getIntent().getStringExtra("avatar");
			nickname = getIntent().getStringExtra("nick");
			remarks = getIntent().getStringExtra("remarks");
			// The name shown falls back from remarks to nick to displayName, and the literal
			// string "null" counts as empty. For example, remarks "null" with nick "A" shows A.
			if(TextUtils.isEmpty(remarks) || "null".equals(remarks)){
				if(nickname == null || "".equals(nickname) || "null".equals(nickname)){
					nameView.setText(displayName);
				}else{
					nameView.setText(nickname);
				}
			}else{
				nameView.setText(remarks);
			}
			
			// 加载图片
			if (avatarUrl != null) {
				// A URL is loaded with full disk caching and the default picture as a placeholder;
				// with no URL, the default drawable is shown. Both are cropped to a circle.
				Glide.with(activity)
						.load(avatarUrl)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.dftx)
						.transform(new GlideCircleTransform(activity))
						.into(avatarView);
			} else {
				Glide.with(activity)
						.load(Integer.valueOf(R.drawable.dftx))
						.transform(new GlideCircleTransform(activity))
						.into(avatarView);
			}
			
			// 加载拨号音
			soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			// SoundPool.load returns the id at once and decodes in the background, so soundId can
			// only play after loading completes.
			soundId = soundPool.load(this, R.raw.dial_raw, 1);
			
			incomingLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
			statusText = getResources().getString(R.string.calling);
			statusView.setText(statusText);
			
			handler.postDelayed(new VoiceCallInitializer(this), 300L);
			
			// The dial tone is already scheduled before this call. If the service is not ready,
			// the tone is cancelled, a toast is shown and the screen closes.
			try {
				EMChatManager.getInstance().makeVoiceCall(username);
			} catch (EMServiceNotReadyException e) {
				e.printStackTrace();
				String st = getResources().getString(R.string.Is_to_send_a_call);
				runOnUiThread(new ToastRunnable(this,st));
				handler.removeCallbacksAndMessages(null);
				// The failed attempt is still recorded, with the same argument 0 used by every
				// saveCallRecord call in this class.
				saveCallRecord(0);
				finish();
			}
		}else{
			// With no network, the profile request is skipped but the ringtone still plays.
			if(AppUtils.isNetworkConnected(this)){
				HttpUtils http = new HttpUtils();
				// memberName and displayName are URL-encoded and storeId is added as a number; the
				// reply goes to VoiceCallUserInfoCallback.
				String url = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=member&member_name="+Uri.encode(memberName)+"&store_id="+storeId+"&member_name_by="+Uri.encode(displayName);
				http.send(HttpMethod.GET, url,new VoiceCallUserInfoCallback(this));
			}
			controlLayout.setVisibility(View.INVISIBLE);
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			// Ringtone mode with the speaker on makes the incoming ring audible.
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, notification);
			ringtone.play();
		}
	}

	void initCallListener() {
		callStateListener = new VoiceCallStateListener(this);
		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reject_call: { //拒绝接听
			// Each action button disables itself first, so a second tap cannot send the request
			// again.
			rejectButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			// If rejecting throws, the record is saved and the screen closes. callState is set to
			// REFUESD afterwards in both cases.
			try {
				EMChatManager.getInstance().rejectCall();
			} catch (Exception e1) {
				e1.printStackTrace();
				saveCallRecord(0);
				finish();
			}
			callState = CallState.REFUESD;
			break;
		}
		case R.id.btn_answer_call: { //接听
			answerButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			// answerCall runs only for incoming calls. If it throws, the record is saved and the
			// return skips the layout changes below.
			if(isComingCall){
				try {
					statusView.setText("正在接听...");
					EMChatManager.getInstance().answerCall();
					answered = true;
				} catch (Exception e) {
					e.printStackTrace();
					saveCallRecord(0);
					finish();
					return;
				}
			}
			incomingLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
			controlLayout.setVisibility(View.VISIBLE);
			stopSpeaker();
			break;
		}
		case R.id.btn_hangup_call: { //挂断
			hangupButton.setEnabled(false);
			// The dial tone and the chronometer stop before endCall, so the duration shown freezes
			// at the tap.
			if (soundPool != null)
				soundPool.stop(soundStreamId);
			timer.stop();
			callEnded = true;
			statusView.setText(getResources().getString(R.string.hanging_up));
			try {
				EMChatManager.getInstance().endCall();
			} catch (Exception e) {
				e.printStackTrace();
				saveCallRecord(0);
				finish();
			}
			break;
		}
		case R.id.iv_mute: { //静音设置
			// Mute flips the microphone through AudioManager and swaps the icon; the field tracks
			// state because the view holds none.
			if (muted) { //原为静音 点击 开启麦克风
				muteButton.setImageResource(R.drawable.icon_jt);
				audioManager.setMicrophoneMute(false);
				muted = false;
			} else { //原为麦克风 点击 设置静音
				muteButton.setImageResource(R.drawable.icon_kt);
				audioManager.setMicrophoneMute(true);
				muted = true;
			}
			break;
		}
		case R.id.iv_handsfree: { //开启关闭扬声器
			if (speakerOn) {
				speakerButton.setImageResource(R.drawable.icon_mc);
				stopSpeaker();
				speakerOn = false;
			} else {
				speakerButton.setImageResource(R.drawable.icon_mc_wkt);
				startSpeaker();
				speakerOn = true;
			}
			break;
		}
		default:
			break;
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy, including on the restored-instance path that never set
		// it.
		BenBenHelper.getInstance().voiceCalling = false;
	}

	@Override
	public void onBackPressed() { //按返回键时结束本地通话
		// Back ends the call, copies the chronometer's displayed text as the duration, saves the
		// record and closes. The base back handling is never called.
		EMChatManager.getInstance().endCall();
		callDuration = timer.getText().toString();
		saveCallRecord(0);
		finish();
	}
}
