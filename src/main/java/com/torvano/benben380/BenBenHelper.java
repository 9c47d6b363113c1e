package com.torvano.benben380;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.controller.EaseUI.EaseSettingsProvider;
import com.easemob.easeui.controller.EaseUI.EaseUserProfileProvider;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.easeui.model.EaseNotifier.EaseNotificationInfoProvider;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.google.gson.Gson;
import com.torvano.benben380.activity.ChatActivity;
import com.torvano.benben380.activity.MainActivity;
import com.torvano.benben380.activity.VideoCallActivity;
import com.torvano.benben380.activity.VoiceCallActivity;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.cache.ContactDao;
import com.torvano.benben380.cache.InviteMessageDao;
import com.torvano.benben380.chat.EaseUserManager;
import com.torvano.benben380.domain.FriendsBean;
import com.torvano.benben380.domain.FriendsBean2;
import com.torvano.benben380.domain.InviteMessage;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.receiver.CallReceiver;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BenBenHelper {

	private static BenBenHelper instance = null;
	
	String signature;
	/**
	 * 是否正在语音通话
	 */
	public boolean voiceCalling;
	/**
	 * 是否正在视频通话
	 */
	public boolean videoCalling;
	/**
	 * EMEventListener
	 */
	protected EMEventListener eventListener = null;
	/**
	 * EaseUI 管理类
	 */
	EaseUI easeUI;
	int storeId;
	/**
	 * 好友列表（内存）
	 */
	private Map<String, EaseUser> contacts;
	/**
	 * 用户管理类
	 */
	private EaseUserManager sessionManager;
	private String username;
	/**
	 * 用户设置
	 */
	ChatSettings preferences = null;

	/**
	 * 是否正在同步联系人
	 */
	boolean contactsSyncing = false;
	/**
	 * 是否已同步联系人
	 */
	boolean contactsSynced = false;
	/**
	 * 是否已调用setAppInited
	 */
	private boolean appInited = false;
	/**
	 * 用来注册联系人监听事件，保证每个账号只注册一次联系人监听
	 */
	private boolean contactListenerRegistered = false;
	/** 联系人数据库操作类 */
	ContactDao contactDao;
	/** 好友请求数据库操作类 */
	InviteMessageDao inviteDao;
	/**Application Context*/
	Context context;
	/**音视频来电BroadcastReceiver*/
	private CallReceiver callReceiver;
	/**环信SDK连接监听事件*/
	private EMConnectionListener connectionListener;
	/**LocalBroadcastManager*/
	LocalBroadcastManager broadcastManager;
	/**
	 * 获取用户信息请求URL地址
	 */
	String userInfoUrl = null;
	/** 
	 * 用户头像名
	 */
	String avatar = null;
	/**
	 * 用户昵称属性
	 */
	String nickname = null;
	/**
	 * 用户头像URL地址
	 */
	String avatarUrl = null;
	/**
	 * 服务器返回具体内容
	 */
	String responseBody = null;

	private List<DataSyncListener> syncListeners;
	private List<DataSyncListener> pendingListeners;

	public interface DataSyncListener {
		/**
		 * 同步完成回调
		 * 
		 * @param success
		 *            true：同步服务器成功，false：同步失败
		 */
		void onSyncComplete(boolean success);
	}

	private BenBenHelper() {
	}

	public synchronized static BenBenHelper getInstance() {
		if (instance == null) {
			instance = new BenBenHelper();
		}
		return instance;
	}
	/**
	 * 初始化easeUI
	 * @param context
	 */
	public void init2(Context context) {
		if (EaseUI.getInstance().init(context)) {
			this.context = context;
			storeId = BenBenApplication.getInstance().storeId;
			EMChatManager.getInstance().setMipushConfig(
					"YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
			// 设置是否开启DebugMode
			EMChat.getInstance().setDebugMode(false);
			UserSession.init(context);
			easeUI = EaseUI.getInstance();

			// 调用初始化easeUI生成一些用户信息
			setProviders(); 
			preferences = new ChatSettings(context);
			this.configChatOptions();
			getSessionManager().init(context);
			this.registerListeners();
			broadcastManager = LocalBroadcastManager.getInstance(this.context);
			initDaos();
		}
	}
	/**
	 * 配置操作信息
	 */
	private void configChatOptions() {
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.allowChatroomOwnerLeave(getPreferences() //聊天功能同步
				.isSyncOn());
	}
	/**
	 * 设置信息配置文件--通知，震动等
	 */
	private void setProviders() {
		easeUI.setUserProfileProvider(new EaseUserProfileProvider() {
			@Override
			public EaseUser getUser(String username) {
				//获取用户名称
				signature = UserSession.getInstance().getSignature();
				return BenBenHelper.this.getUser(username);
			}
		});

		easeUI.setSettingsProvider(new EaseSettingsProvider() {

			@Override
			public boolean isSpeakerOpened() {
				return getPreferences().isSpeakerOn();
			}

			@Override
			public boolean isMsgVibrateAllowed(EMMessage msg) {
				return getPreferences().isVibrateOn();
			}

			@Override
			public boolean isMsgSoundAllowed(EMMessage msg) {
				return getPreferences().isPlayToneOn();
			}

			@Override
			public boolean isMsgNotifyAllowed(EMMessage message) {
				if (message == null) {
					return getPreferences().isVibrateAndPlayToneOn();
				}
				if (getPreferences().isVibrateAndPlayToneOn()) {
					String chatUsename;

					// 聊天类型，环信sdk默认的有单聊、群聊、聊天室
					List<String> notNotifyIds = null;
					if (message.getChatType() == ChatType.Chat) {
						chatUsename = message.getFrom();
						notNotifyIds = getPreferences().getDisabledIds();
					} else {
						chatUsename = message.getTo();
						notNotifyIds = getPreferences().getDisabledGroups();
					}
					//设置是否需要通知
					if (notNotifyIds == null
							|| !notNotifyIds.contains(chatUsename)) {
						return true;
					}
				}

				return false;
			}
		});
		// 设置通知的相关信息
		easeUI.getNotifier().setNotificationInfoProvider(
				new EaseNotificationInfoProvider() {

					@Override
					public String getTitle(EMMessage message) {
						return null;
					}

					@Override
					public int getSmallIcon(EMMessage message) {
						return 0;
					}

					@Override
					public String getDisplayedText(EMMessage message) {
						// 设置状态栏的消息提示，可以根据message的类型做相应提示
						String ticker = EaseCommonUtils.getMessageDigest(
								message, context);
						if (message.getType() == Type.TXT) {
							ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
						}
						if(getUser(message.getFrom()) != null){
							return getUser(message.getFrom()).getNick() + ": " + ticker;
						}else{
							return message.getFrom() + ": " + ticker;
						}
					}

					@Override
					public String getLatestText(EMMessage message,
							int fromUsersNum, int messageNum) {
						return null;
					}

					@Override
					public Intent getLaunchIntent(EMMessage message) {
						Intent intent = new Intent(context, ChatActivity.class);
						if (videoCalling) {
							intent = new Intent(context, VideoCallActivity.class);
						} else if (voiceCalling) {
							intent = new Intent(context,
									VoiceCallActivity.class);
						} else {
							// chatType：1 单聊，2 群聊，3 聊天室
							ChatType chatType = message.getChatType();
							if (chatType == ChatType.Chat) {
								intent.putExtra("userId", message.getFrom());
								intent.putExtra("chatType", 1);
							} else {
								intent.putExtra("userId", message.getTo());
								if (chatType == ChatType.GroupChat) {
									intent.putExtra("chatType", 2);
								} else {
									intent.putExtra("chatType", 3);
								}
							}
						}
						return intent;
					}
				});
	}
	/**
	 * 注册监听
	 * 注册来电广播、连接监听、联系人监听和全局事件监听
	 */
	protected void registerListeners() {
		syncListeners = new ArrayList<BenBenHelper.DataSyncListener>();
		pendingListeners = new ArrayList<BenBenHelper.DataSyncListener>();

		syncListeners = new CopyOnWriteArrayList<BenBenHelper.DataSyncListener>();
		contactsSynced = getPreferences().isNotifyOn();
		
		contactsSynced = getPreferences().isNotifyOn();
		connectionListener = new EMConnectionListener() {

			@Override
			public void onDisconnected(int error) {
				if (error == -1023) {// 账号被移除
					onAccountRemoved();
				} else if (error == -1014) {// 账号在其他设备登录
					onConflict();
				} 
			}

			@Override
			public void onConnected() {
				if (contactsSynced) {
					new Thread() {
						@Override
						public void run() {
							BenBenHelper.getInstance().setAppInited2();//设置已同步
						}
					}.start();
				}else if(!contactsSynced){
					fetchContactsAsync(null);
				}
			}
		};
		
		//监听来电广播
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
		if (callReceiver == null) {
			callReceiver = new CallReceiver();
		}
		context.registerReceiver(callReceiver, intentFilter);
		//连接状态监听
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		//注册联系人监听事件
		registerContactListener();
		//注册全局事件监听
		registerEventListener2();
	}
	/**
	 * 初始化DAO类（好友请求、联系人数据库操作类）
	 */
	private void initDaos() {
		inviteDao = new InviteMessageDao(context);
		contactDao = new ContactDao(context);
	}
	/**
	 * 联系人监听事件
	 */
	public void registerContactListener() {
		if (!contactListenerRegistered) {
			EMContactManager.getInstance().setContactListener(
					new MyContactListener());
			contactListenerRegistered = true;
		}
	}
	
	
	
	/**
	 * add invite message to db
	 * 
	 * @param message
	 */
	private void addInviteMessage(InviteMessage message) {

		if (inviteDao == null) {
			inviteDao = new InviteMessageDao(context);
		}
		inviteDao.saveInviteMessage(message);
		inviteDao.setUnreadMsgCount(1);
		getNotifier().viberateAndPlayTone(null);
	}
	
	/**
	 * 被迫下线处理
	 */
	protected void onConflict() {
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conflict", true);
        context.startActivity(intent);
	}
	/**
	 * 用户 被移除处理
	 */
	protected void onAccountRemoved() {
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("account_removed", true);
		context.startActivity(intent);
	}
	/**
	 * 获取联系人信息
	 * @param username
	 * @return
	 */
	private EaseUser getUser(String username) {
		String myname = AppUtils.truncate(username, storeId);//使用AppUtils类截取的信息
		String curUsername = AppUtils.truncate(EMChatManager.getInstance().getCurrentUser(),storeId);
		if (myname.equals(curUsername)) {
			Map<String, UserProfileBean> userProfiles = BenBenDbManager.getInstance().loadUserProfiles();
			if (userProfiles != null && userProfiles.get(myname) != null){
				UserProfileBean userProfileBean = userProfiles.get(myname);
				String avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"+userProfileBean.getMember_avatar();
				String nickname = userProfileBean.getMember_nickname();
				EaseUser easeUser = new EaseUser(myname);
				easeUser.setNick(nickname == null ? myname : nickname);
				easeUser.setAvatar(avatarUrl);
				easeUser.setSignature(signature);
				return easeUser;
			}else{
				if (AppUtils.isNetworkConnected(context)) {
					userInfoUrl = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro&tag=me&member_name="
							+ this.username + "&store_id=" + storeId;
					requestUrl(userInfoUrl, myname);
				} else {
					Toast.makeText(context, "当前网络不可用,请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}
		Map<String, EaseUser> usermap = BenBenDbManager.getInstance().loadUsers();
		return usermap.get(myname);
	}
	/**
	 * 请求URL地址
	 * @param url
	 * @param userName
	 */
	public void requestUrl(String url, final String userName) {
		HttpUtils http = new HttpUtils(10000);
		http.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(context, "请求失败!", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				responseBody = responseInfo.result;
				if (responseBody != null) {
					Message msg = Message.obtain();
					msg.obj = responseBody;
					handler.sendMessage(msg);
				}
			}
		});

	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String responseBody = (String) msg.obj;
			try {
				JSONObject rootObj = new JSONObject(responseBody);
				String resultFlag = rootObj.getString("result");
				if ("ok".equals(resultFlag)) {
					JSONObject datasObj = rootObj.getJSONObject("datas");
					nickname = datasObj.getString("member_nickname");
					avatar = datasObj.getString("member_avatar");
					String userName = datasObj.getString("member_name");
					UserSession.getInstance().setNickname(nickname);
					UserSession.getInstance().setAvatar(avatarUrl);
					EaseUser user = new EaseUser(userName);
					avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/"+ avatar;
					UserSession.getInstance().setAvatar(avatarUrl);
					user.setNick(nickname);
					user.setAvatar(avatarUrl);
					user.setSignature(signature);
					saveContact(user);
					//发送自定义广播更个人信息
					Intent intent = new Intent("action_update_user");
					context.sendBroadcast(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Global listener
	 * 
	 * If this event already handled by an activity, you don't need handle it
	 * again activityList.size() <= 0 means all activities already in
	 * background or not in Activity Stack
	 */
	protected void registerEventListener2() {
		eventListener = new EMEventListener() {
			private BroadcastReceiver broadCastReceiver = null;

			@Override
			public void onEvent(EMNotifierEvent event) {
				EMMessage message = null;
				if (event.getData() instanceof EMMessage) {
					message = (EMMessage) event.getData();
					EMLog.d("BenBenHelper", "receive the event : "
							+ event.getEvent() + ",id : " + message.getMsgId());
				}

				switch (event.getEvent()) {
				case EventNewMessage: {
					if (!easeUI.hasForegroundActivies()) {
						getNotifier().onNewMsg(message);
					}

					break;
				}
				case EventNewCMDMessage:{
					EMLog.d("BenBenHelper","收到透传消息");
					//获取消息body
					CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
					final String action = cmdMsgBody.action;
					final String username = AppUtils.truncate(message.getFrom(), storeId);
					try {
						//获取自定义属性：头像及昵称
						String avatarName = message.getStringAttribute("avatarName");
						String nickname = message.getStringAttribute("nickname");
						//保存联系人信息
						EaseUser easeUser = new EaseUser(username);
						easeUser.setAvatar("http://203.0.113.10/data/upload/mobile/useravatar/"+avatarName);
						if(!"".equals(nickname) && nickname != null){
							easeUser.setNick(nickname);
						}
						contactDao.saveContact(easeUser);
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
					//发送广播，更新联系人
					Intent intent = new Intent("REFRESH_MESSAGE_CONTACT");
					context.sendBroadcast(intent, null);
					break;
				}
				
				case EventReadAck: {
					message.setAcked(true);
					break;
				}
				case EventDeliveryAck: {
					message.setDelivered(true);
					break;
					
				}
				case EventOfflineMessage: {
					if (!easeUI.hasForegroundActivies()) {
						EMLog.d("BenBenHelper", "received offline messages");
						List<EMMessage> messages = (List<EMMessage>) event
								.getData();
						getNotifier().onNewMesg(messages);
					}
					break;
				}

				default:
					break;
				}

			}
		};

		EMChatManager.getInstance().registerEventListener(eventListener);
	}
	/**
	 * 是否已登录
	 * @return
	 */
	public boolean isLoggedIn2(){
		return EMChat.getInstance().isLoggedIn();
	}
	/**
	 * 用户注销
	 * @param unbindDeviceToken 是否解绑推送服务的device token
	 * @param callback 登出状态回调
	 */
	public void logout(boolean unbindDeviceToken,final EMCallBack callback){
		endCall2();
		EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {
			
			@Override
			public void onSuccess() {
				reset();
				if(callback != null){
					callback.onSuccess();
				}
			}
			
			@Override
			public void onProgress(int progress, String status) {
				if(callback != null){
					callback.onProgress(progress, status);
				}
			}
			
			@Override
			public void onError(int code, String error) {
				if(callback != null){
					callback.onError(code, error);
				}
			}
		});
	}
	
	public EaseNotifier getNotifier(){
		return easeUI.getNotifier();
	}
	
	public ChatSettings getPreferences(){
		return preferences;
	}
	public void setContacts(Map<String, EaseUser> contacts) {
		this.contacts = contacts;
	}
	
	public void saveContact(EaseUser user){
		if (getContacts() != null) {
			contacts.put(user.getUsername(), user);
		}
		preferences.saveContact(user);
	}

	public Map<String, EaseUser> getContacts() {
		if (isLoggedIn2() && contacts == null) {
			contacts = preferences.getContacts();
		}
		AppUtils.logDebug("BenBenHelper-----获取好友list--getContactList----" + contacts);
		return contacts;
	}
	public void setUsername(String username) {
		this.username = username;
		preferences.setCurrentUsername(username);
	}
	
	public String getUsername(){
		if(username == null){
			username = preferences.getCurrentUsername();
		}
		return username;
	}
	
	public EaseUserManager getSessionManager(){
		if(sessionManager == null){
			sessionManager = new EaseUserManager();
		}
		return sessionManager;
	}

	void endCall2() {
		try {
			EMChatManager.getInstance().endCall();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 主动添加同步数据监听
	 * 
	 * @param listener
	 */
	public void addSyncListener(DataSyncListener listener) {
		if (listener == null) {
			return;
		}
		if (!syncListeners.contains(listener)) {
			syncListeners.add(listener);
		}
	}

	/**
	 * 移除同步数据监听
	 * 
	 * @param listener
	 */
	public void removeSyncListener(DataSyncListener listener) {
		if (listener == null) {
			return;
		}
		if (syncListeners.contains(listener)) {
			syncListeners.remove(listener);
		}
	}
	/**
	 * 异步获取联系人
	 * @param listener
	 */
	public void fetchContactsAsync(final EMValueCallBack<List<String>> listener){
		AppUtils.logDebug("BenBenHelper-----------------异步获取好友详情并存入数据库asyncFetchContactsFromServer-----------");
		
		if (contactsSyncing) {
			return;
		}
		contactsSyncing = true;
		new Thread() {
			@Override
			public void run() {
				try {
					final List<String> usernames = EMContactManager.getInstance().getContactUserNames();// 获取服务器上的username
					//获取服务器上的好友信息数据
					if (!EMChat.getInstance().isLoggedIn()) {
						contactsSyncing = false;
						return;
					}
					final Map<String, EaseUser> userlist = new HashMap<String, EaseUser>();
					
					HttpUtils utils = new HttpUtils(10000);
					//设置无缓存模式
					utils.configCurrentHttpCacheExpiry(0l);
					String geturl = "http://203.0.113.10/phoneapi/index.php?act=socializing_setting&op=get_member_infopro"
									+"&tag=friend&member_name=" + UserSession.getInstance().getCurrentUserName()
									+"&store_id=" + storeId;
					final Gson gson = new Gson();
					try {
						//使用http容器同步获取服务器数据
						ResponseStream stream = utils.sendSync(HttpMethod.GET,  geturl);
						String jsonStoreString = stream.readString();
						if(!TextUtils.isEmpty(jsonStoreString)){
						//解析json数据
							FriendsBean2 friendsBean = gson.fromJson(jsonStoreString,FriendsBean2.class );
							if(friendsBean != null && "ok".equals(friendsBean.result)){
								List<FriendsBean2.FriendDatas> friendList = friendsBean.datas;
								for(FriendsBean2.FriendDatas friend : friendList ){
									String avatarName = friend.memberAvatar;
									String memberName = friend.memberName;
									String memberNickName = friend.memberNickname;
									String remarks = friend.remarks;
									//设置头像和显示名称
									EaseUser user = new EaseUser(memberName);
									if(!TextUtils.isEmpty(avatarName)){
										user.setAvatar("http://203.0.113.10/data/upload/mobile/useravatar/"+avatarName);
									}
									if(!TextUtils.isEmpty(memberNickName)){
										user.setNick(memberNickName);
									}
									if(!TextUtils.isEmpty(remarks)){
										user.setRemarks(remarks);
									}
									EaseCommonUtils.setUserInitialLetter(user);
									userlist.put(memberName, user);
								}
							}
						}
					} catch (Exception e1) {
						e1.printStackTrace();
						throw new EaseMobException(e1.toString());
					}	
					
					
					
					
					// 存入内存
					getContacts().clear();
					getContacts().putAll(userlist);
					// 存入db
					List<EaseUser> users = new ArrayList<EaseUser>(
							userlist.values());
					BenBenDbManager.getInstance().saveUsers(users);
					getPreferences().setNotifyOn(true);
					EMLog.d("BenBenHelper", "set contact syn status to true");
					contactsSynced = true;
					contactsSyncing = false;
					//回调数据同步
					notifySyncComplete(true);
					if(listener != null){
						listener.onSuccess(usernames);
					}

					
				} catch (EaseMobException e) {
					getPreferences().setNotifyOn(false);
					contactsSynced = false;
					contactsSyncing = false;
					e.printStackTrace();
					if(listener != null){
						listener.onError(e.getErrorCode(), e.toString());
					}
				}

			}
		}.start();
		
	}
	
	public void notifySyncComplete(boolean success){
		for (DataSyncListener listener : syncListeners) {
			listener.onSyncComplete(success);
		}
	}
	
	public boolean isContactsSynced(){
		return contactsSynced;
	}
	
	public synchronized void setAppInited2(){
		if(!appInited){
			EMChat.getInstance().setAppInited();
			appInited = true;
		}
		
	}

	/**
	 * 登录聊天服务器成功后：注册联系人监听并同步好友列表
	 */
	public void onLoginSuccess() {
		setAppInited2();
		registerContactListener();
		fetchContactsAsync(null);
	}
	
	
	
	
	
	/**
	 * 内容重置
	 */
	synchronized void reset(){
		contactsSyncing = false;

		preferences.setVibrateAndPlayToneOn(false);
		preferences.setNotifyOn(false);
		preferences.setSpeakerOn(false);

		
		contactsSynced = false;
		appInited = false;
		contactListenerRegistered = false;
		
		setContacts((Map<String, EaseUser>)null);
		getSessionManager().reset();
		BenBenDbManager.getInstance().close();
	}
	
	public void pushActivity(Activity activity){
		easeUI.pushActivity(activity);
	}
	
	public void popActivity(Activity activity){
		easeUI.popActivity(activity);
	}
	
	/**
	 * 联系人监听类
	 */
	public class MyContactListener implements EMContactListener {

		public MyContactListener() {
		}
		/**
		 * 好友请求被同意
		 */
		@Override
		public void onContactAdded(List<String> usernameList) {
			AppUtils.logDebug("BenBenHelper---MyContactListener---添加onContactAdded---" + usernameList);

			Map<String, EaseUser> contacts = BenBenHelper.this.getContacts();
			Map<String, EaseUser> toAddUsers = new HashMap<String, EaseUser>();
			for (String username : usernameList) {
				String myName = AppUtils.truncate(username, storeId);
				EaseUser user = new EaseUser(myName);
				
				if(!contacts.containsKey(myName)){
					HttpUtils utils= new HttpUtils(10000);
					String url = "http://203.0.113.10/mobile/index.php?act=chat&op=add_friend&username="
										+ myName + "&storeid=" + storeId;
					try {
						ResponseStream responseStream = utils.sendSync(HttpMethod.GET, url);
						String jsonStringResult = responseStream.readString();
						if(jsonStringResult != null){
							Gson gson = new Gson();
							FriendsBean friendsBean = gson.fromJson(jsonStringResult, FriendsBean.class);
							if(friendsBean != null && friendsBean.result.equals("ok")){
								String avatarName = friendsBean.datas.avatar;
								String memberNickName = friendsBean.datas.nickname;
								if(!TextUtils.isEmpty(avatarName)){
									user.setAvatar("http://203.0.113.10/data/upload/mobile/useravatar/"+avatarName);
								}
								if(!TextUtils.isEmpty(memberNickName)){
									user.setNick(memberNickName);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					contactDao.saveContact(user);
				}else{
					user = contacts.get(myName);
				}
				
				toAddUsers.put(myName, user);
				
			}
			contacts.putAll(toAddUsers);
			//自定义广播
			Intent intent = new Intent("action_contact_changed");
			broadcastManager.sendBroadcast(intent);
		}
		/**
		 * 被删除时回调此方法
		 */
		@Override
		public void onContactDeleted(final List<String> usernameList) {
			AppUtils.logDebug("BenBenHelper---MyContactListener---删除onContactDeleted---" + usernameList);
			//删除好友的回调
			// 被删除
			Map<String, EaseUser> contacts = BenBenHelper.getInstance().getContacts();//从内存中获取好友列表	
			for (String username : usernameList) {
				String myName = AppUtils.truncate(username, storeId);
				contacts.remove(myName);//从好友列表（内存）中去除好友名称
				// 删除db和内存中此用户的数据
				contactDao.deleteContact(myName);//从数据库中删除联系人
				inviteDao.deleteInviteMessages(username);//删除该联系人的好友请求记录
			}
			broadcastManager.sendBroadcast(new Intent("com.kachi.delete"));
		}

		@Override
		public void onContactInvited(String username, String reason) {
			AppUtils.logDebug("BenBenHelper---"+username+"-----------接收到邀请消息--------");
			List<InviteMessage> msgs = inviteDao.loadInviteMessages();
			// 接收到好友请求的回调
			// 删除此用户之前的邀请记录
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getGroupId() == null && inviteMessage.getFrom().equals(username)) {
					inviteDao.deleteInviteMessages(username);
				}
			}

			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			msg.setReason(reason);
			Log.d("BenBenHelper", username +"请求加你为好友,reason: " + reason);
			// 设置相应status
			msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
			addInviteMessage(msg);
        	Intent intent = new Intent("action_contact_changed");
        	broadcastManager.sendBroadcast(intent);
			
			
		}

		@Override
		public void onContactAgreed(String username) {
			List<InviteMessage> msgs = inviteDao.loadInviteMessages();
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(username)) {
					AppUtils.logDebug("BenBenHelper---"+username+"-----------接收到同意的邀请消息--------"+inviteMessage.getFrom());
					inviteDao.deleteInviteMessages(username);
					inviteMessage.setFrom(inviteMessage.getFrom());
					inviteMessage.setTime(System.currentTimeMillis());
					inviteMessage.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
					addInviteMessage(inviteMessage);
					Intent intent = new Intent("action_contact_changed");
		        	broadcastManager.sendBroadcast(intent);
					return;
				}
			}
			
			// 接到同意的信息，直接添加到数据里
			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
			addInviteMessage(msg);
			Intent intent = new Intent("action_contact_changed");
        	broadcastManager.sendBroadcast(intent);

		}

		@Override
		public void onContactRefused(String username) {
			//参考同意，被邀请实现此function
			List<InviteMessage> msgs = inviteDao.loadInviteMessages();
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(username)) {
					AppUtils.logDebug("BenBenHelper---"+username+"-----------接收到拒绝的邀请消息--------"+inviteMessage.getFrom());
					inviteDao.deleteInviteMessages(username);
					inviteMessage.setFrom(username);
					inviteMessage.setTime(System.currentTimeMillis());
					inviteMessage.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED);
					addInviteMessage(inviteMessage);
					broadcastManager.sendBroadcast(new Intent("com.kachi.repulse"));
					return;
				}
			}
			
			// 接到拒绝的信息，直接添加到数据里
			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			Log.d(username, username +"拒绝了你的好友请求");
			msg.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED);
			addInviteMessage(msg);
			broadcastManager.sendBroadcast(new Intent("com.kachi.repulse"));
		}

	}

}
