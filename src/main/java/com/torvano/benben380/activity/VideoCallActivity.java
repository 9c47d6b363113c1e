/*
 * Runs one video call screen for both incoming and outgoing calls, using call state inherited from
 * CallActivity (callState, audioManager, soundPool, ringtone, username). onCreate binds the views,
 * attaches the SDK video helper to the remote surface and a renderer to the local preview, and
 * registers a call-state listener. An outgoing call then shows the best available contact name,
 * loads a ring sound and starts VideoCallInitializer after 300 ms. An incoming call requests the
 * caller's details over HTTP, hides the controls and plays the system ringtone. onClick drives
 * answer, reject, hang-up, mic and speaker. onDestroy clears the global videoCalling flag that
 * onCreate set and releases the renderer.
 */
package com.torvano.benben380.activity;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.utils.VideoRenderHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.UUID;

public class VideoCallActivity extends CallActivity implements View.OnClickListener {
  
    
	   private LinearLayout incomingLayout;
	   RelativeLayout rootLayout;
	   private RelativeLayout localPreviewLayout;
	   private Button rejectButton;
	   private Button answerButton;
	   private Button hangupButton;
	   private ImageView micButton;
	   ImageView speakerButton;
	   private LinearLayout controlsLayout;
	   private LinearLayout bottomBar;
	   private LinearLayout topBar;
	   private TextView callInfoView;
	   TextView statusView;
	   TextView contactNameView;
	   Chronometer callTimer;
	   
	   private boolean isActive = true;
	   /**
	    * Set when the local user presses hang up, before endCall is issued.
	    */
	   boolean hungUp = false;

	   private SurfaceView localSurfaceView;
	   /**
	    * Static, so it outlives a single screen instance until onDestroy nulls it.
	    */
	   private static SurfaceView remoteSurfaceView;

	   private SurfaceHolder localSurfaceHolder;
	   private SurfaceHolder remoteSurfaceHolder;
	   private boolean micMuted;
	   boolean speakerOn;
	   /**
	    * Becomes true only after answerCall returns without throwing.
	    */
	   boolean answered;
	   /**
	    * Stream handle passed to soundPool.stop on hang up.
	    */
	   int streamId;
	   String displayName;//聊天名字
	   
	   /**
	    * Singleton SDK helper; the remote surface is attached here and detached in onDestroy.
	    */
	   EMVideoCallHelper callHelper;
	   Handler handler = new Handler();
	   VideoRenderHelper videoRenderHelper;
	  
	   /**
	    * Used both to shorten username into displayName and as a query parameter in the
	    * caller-info request.
	    */
	   private int storeId;
	   private String nick; //用户昵称
	   private String remarks; //用户备注
	   private String myUserName;
	   
	   @Override
	   public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);

	       // A screen restored from saved state closes at once instead of resuming a call.
	       if (savedInstanceState != null) {
	    	   finish();
	    	   return;
	       }

	       setContentView(R.layout.activity_video_call);
	       //全局变量
	       storeId = BenBenApplication.getInstance().storeId;
	       myUserName = UserSession.getInstance().getCurrentUserName();
	       // Global flag, true for as long as this screen exists. onDestroy resets it.
	       BenBenHelper.getInstance().videoCalling = true;
	       // Keeps the screen on and lets the call appear over the lock screen, waking the device
	       // if needed.
	       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
	               | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
	               | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD 
	               | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

	       //界面中间内容
	       statusView = (TextView) findViewById(R.id.tv_call_status2);
	       incomingLayout = (LinearLayout) findViewById(R.id.lay_incoming_call);
	       rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
	       rejectButton = (Button) findViewById(R.id.btn_reject_call);
	       answerButton = (Button) findViewById(R.id.btn_answer_call);
	       hangupButton = (Button) findViewById(R.id.btn_hangup_call);
	       micButton = (ImageView) findViewById(R.id.btn_mic_off);
	       speakerButton = (ImageView) findViewById(R.id.btn_speaker_off);
	       statusView = (TextView) findViewById(R.id.tv_call_status2);
	       
	       //联系人姓名及显示通话时间
	       contactNameView = (TextView) findViewById(R.id.tv_contact_name);
	       callTimer = (Chronometer) findViewById(R.id.tv_call_time);
	       
	       //底部挂断
	       controlsLayout = (LinearLayout) findViewById(R.id.lay_call_controls);
	       localPreviewLayout = (RelativeLayout) findViewById(R.id.local_preview_layout);
	       bottomBar = (LinearLayout) findViewById(R.id.lay_bottom);
	       topBar = (LinearLayout) findViewById(R.id.lay_top);
	       callInfoView = (TextView) findViewById(R.id.tv_network_stats);

	       //各种点击事件
	       rejectButton.setOnClickListener(this);
	       answerButton.setOnClickListener(this);
	       hangupButton.setOnClickListener(this);
	       micButton.setOnClickListener(this);
	       speakerButton.setOnClickListener(this);
	       rootLayout.setOnClickListener(this);

	       // A fresh random id is generated for every screen instance.
	       callId = UUID.randomUUID().toString();
           //判断被呼叫或者主动呼叫
	       isComingCall = getIntent().getBooleanExtra("isComingCall", false);
	       username = getIntent().getStringExtra("username");
	       // Fallback display name and the member_name_by value in the caller-info request.
	       displayName = AppUtils.truncate(username,storeId);
	       
	       localSurfaceView = (SurfaceView) findViewById(R.id.local_surface);
	       
	       // Keeps the local preview drawn above the full-screen remote video.
	       localSurfaceView.setZOrderMediaOverlay(true);
	       localSurfaceView.setZOrderOnTop(true);
	       
	       localSurfaceHolder = localSurfaceView.getHolder();
	       callHelper = EMVideoCallHelper.getInstance();
	       
	       // Wraps the helper and the local preview surface. Rendering is switched on when an
	       // incoming call is answered.
	       videoRenderHelper = new VideoRenderHelper(callHelper, localSurfaceHolder);

	       remoteSurfaceView = (SurfaceView) findViewById(R.id.opposite_surface);
	       remoteSurfaceHolder = remoteSurfaceView.getHolder();
	       //设置对方图像摄像
	       callHelper.setSurfaceView(remoteSurfaceView);
	       localSurfaceHolder.addCallback(new LocalSurfaceCallback(this));
	       remoteSurfaceHolder.addCallback(new VideoSurfaceCallback(this));

	       registerCallStateListener();

	       if(!isComingCall){ // outgoing call
	           //获取昵称或者备注名字
	           nick = getIntent().getStringExtra("nick");
	           remarks = getIntent().getStringExtra("remarks");
	           // The name shown follows a priority: remarks, then nick, then displayName. Empty
	           // values and the literal "null" are skipped, so remarks "null" with nick "Sam"
	           // shows "Sam".
	           if(!TextUtils.isEmpty(remarks) && !"null".equals(remarks)){
		         contactNameView.setText(remarks);
	           }else{
	    	     if (!TextUtils.isEmpty(nick) && !"null".equals(nick)) {
	        	    contactNameView.setText(nick);
	    	     }else{
	    	    	contactNameView.setText(displayName);
	    	     }  	 
	           }
	          
		       //声音
		       soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
		       soundId = soundPool.load(this, R.raw.video_call_ring, 1);
		       
	           incomingLayout.setVisibility(View.INVISIBLE);
	           hangupButton.setVisibility(View.VISIBLE);
	           String st = getResources().getString(R.string.calling);
	           statusView.setText(st);
	           // VideoCallInitializer runs 300 ms later on the main thread.
	           handler.postDelayed(new VideoCallInitializer(this), 300);
	       }else{  //通电话者的信息以及铃声
	    	    //网络请求数据
	    	    if(AppUtils.isNetworkConnected(this)){
	    		    HttpUtils http = new HttpUtils();
	    		    String url = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=member"
	    		            + "&member_name="+myUserName+"&store_id="+storeId+"&member_name_by="+displayName;
		            http.send(HttpMethod.GET, url, new VideoCallUserInfoCallback(this));
		        }
	 
	           // Controls and the local preview stay hidden until the answer branch in onClick
	           // shows them.
	           controlsLayout.setVisibility(View.INVISIBLE);
	           localSurfaceView.setVisibility(View.INVISIBLE);
	           Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
	           // Ringtone mode plus speakerphone makes the ring audible without a headset.
	           audioManager.setMode(AudioManager.MODE_RINGTONE);
	           audioManager.setSpeakerphoneOn(true);
	           ringtone = RingtoneManager.getRingtone(this, ringUri);
	           ringtone.play();
	       }

	   }

	   /**
	    * set call state listener
	    */
	   void registerCallStateListener(){
	       // Kept in the inherited field so the registration can be referred to later.
	       callStateListener = new VideoCallStateListener(this);
	       EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
	   }

	   @Override
	   public void onClick(View v) {
	       switch (v.getId()) {
	       case R.id.root_layout:
                //挂断时不可以点击
	    	  if(callState == CallState.NORMAL){
	               if(topBar.getVisibility() == View.VISIBLE){
	                   topBar.setVisibility(View.GONE);
	                   bottomBar.setVisibility(View.GONE);
	               }else{
	                   topBar.setVisibility(View.VISIBLE);
	                   bottomBar.setVisibility(View.VISIBLE);
	               }
	    	  }
	           break;
	       case R.id.btn_mic_off:
	           // The micMuted flag and the system microphone mute are always changed together, so
	           // the icon matches the real state.
	           if (micMuted) {
	              micButton.setImageResource(R.drawable.icon_mic_on);
	              audioManager.setMicrophoneMute(false);
	              micMuted = false;
	           } else {
	              micButton.setImageResource(R.drawable.icon_mic_off);
	              audioManager.setMicrophoneMute(true);
	              micMuted = true;
	           }
	           break;
	       case R.id.btn_speaker_off:
	           // speakerOn starts false. Answering an incoming call sets it true, so the first tap
	           // afterwards turns the speaker off.
	           if (speakerOn) {
	               speakerButton.setImageResource(R.drawable.icon_speaker_on);
	               stopSpeaker();
	               speakerOn = false;
	           } else {
	               speakerButton.setImageResource(R.drawable.icon_speaker_off);
	               startSpeaker();
	               speakerOn = true;
	           }
	           break;
	       case R.id.btn_reject_call:
	    	   // Disabled at once so repeated taps do not call rejectCall again.
	    	   rejectButton.setEnabled(false);
	    	   if(ringtone != null)
	    		   ringtone.stop();
	           // If rejectCall throws, a record of type 1 is saved and the screen finishes. On
	           // success, this branch only sets callState to REFUESD.
	           try {
	               EMChatManager.getInstance().rejectCall();
	           } catch (Exception e1) {
	        	   e1.printStackTrace();
	               saveCallRecord(1);
	               finish();
	           }
	           callState = CallState.REFUESD;
	           break;
	       case R.id.btn_answer_call:
	    	   answerButton.setEnabled(false);
	    	   if(ringtone != null)
	    		   ringtone.stop();
	           // Only an incoming call runs answerCall. An outgoing call reaching this branch just
	           // reveals the in-call views.
	           if(isComingCall){
	               try {
	            	   statusView.setText("正在接听...");
	                   EMChatManager.getInstance().answerCall();
	                   // Rendering and speakerphone start immediately after answering, and the
	                   // icon and flag are updated to match.
	                   videoRenderHelper.setRendering(true);
	                   startSpeaker();
	                   speakerButton.setImageResource(R.drawable.icon_speaker_off);
	                   
	                   answered = true;
	                   speakerOn = true;
	               } catch (Exception e) {
	                   e.printStackTrace();
	                   saveCallRecord(1);
	                   finish();
	                   // Returning skips revealing the controls on a screen that is already
	                   // finishing.
	                   return;
	               }
	           }
	           
	           incomingLayout.setVisibility(View.INVISIBLE);
	           hangupButton.setVisibility(View.VISIBLE);
	           controlsLayout.setVisibility(View.VISIBLE);
	           localSurfaceView.setVisibility(View.VISIBLE);
	           
	           break;
	       case R.id.btn_hangup_call:
	    	   // The ring stream and timer stop, and the hung-up status text shows, before endCall
	    	   // is issued.
	    	   hangupButton.setEnabled(false);
	    	   if(soundPool != null){
	    		   soundPool.stop(streamId);
	    	   }
	    	   callTimer.stop();
	    	   hungUp = true;
	    	   
			   String callStateMeg2 = getResources().getString(R.string.hungupCalling);
			   statusView.setText(callStateMeg2);
			   
	           try {
	               EMChatManager.getInstance().endCall();
	           }catch (Exception e) {
	               e.printStackTrace();
	               saveCallRecord(1);
	               finish();
	           }
	           break;

	       default:
	           break;
	       }
   
	   }

	   @Override
	   protected void onDestroy() {
	       // The flag is reset before the try, so it clears even if a release step fails. Any
	       // failure in the try is swallowed, so super.onDestroy still runs.
	       BenBenHelper.getInstance().videoCalling = false;
	       try {
	           callHelper.setSurfaceView(null);
	           videoRenderHelper.release();

	           // Drops the static reference so the ended call's view can be released.
	           remoteSurfaceView = null;
	           videoRenderHelper = null;
	       } catch (Exception e) {
	       }

	       super.onDestroy();
	   }

	   @Override
	   public void onBackPressed() {
	       // Back ends the call, records the timer's shown text as callDuration, saves a record of
	       // type 1 and finishes, whatever the call state.
	       EMChatManager.getInstance().endCall();
	       callDuration = callTimer.getText().toString();
	       saveCallRecord(1);
	       finish();
	   }
}
