// Stand-in for the EaseMob 2.x SDK's com.easemob.chat.EMChatManager: the client of the in-process
// chat service (EMChatBackend), acting as the logged-in user. Callbacks and listeners are called
// on the main thread through a Handler, in the order the events happen.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.exceptions.EMNoActiveCallException;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.exceptions.EaseMobException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	/** A call that is not answered within this time ends (no response / missed). */
	static final long CALL_TIMEOUT_MS = 60000;
	private static final int ERROR_INVALID_PASSWORD_USERNAME = -1005;
	private static final int ERROR_NOT_LOGGED_IN = -1001;
	private static final EMChatManager instance = new EMChatManager();

	volatile String currentUser;
	private final EMChatOptions options = new EMChatOptions();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
	private final List<EMCallStateChangeListener> callListeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();
	private final List<EMChatRoomChangeListener> roomListeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();
	private Call call;

	private static class Call {
		final String peer;
		final boolean video;
		final boolean incoming;
		boolean accepted;

		Call(String peer, boolean video, boolean incoming) {
			this.peer = peer;
			this.video = video;
			this.incoming = incoming;
		}
	}

	public static EMChatManager getInstance() {
		return instance;
	}

	static void post(Runnable task) {
		postDelayed(task, 0);
	}

	static void postDelayed(Runnable task, long delayMs) {
		Looper looper = Looper.getMainLooper();
		if (looper == null) {
			task.run();
		} else {
			new Handler(looper).postDelayed(task, delayMs);
		}
	}

	/** A new process (application): listeners of the old one are dropped, the login stays. */
	void clearListeners() {
		connectionListeners.clear();
		eventListeners.clear();
		callListeners.clear();
		roomListeners.clear();
	}

	void resetSession() {
		synchronized (EMChatBackend.class) {
			currentUser = null;
		}
		synchronized (this) {
			call = null;
		}
	}

	public void login(final String username, String password, final EMCallBack callback) {
		if (!EMChatBackend.checkPassword(username, password)) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onError(ERROR_INVALID_PASSWORD_USERNAME, "invalid user or password");
				}
			});
			return;
		}
		synchronized (EMChatBackend.class) {
			currentUser = username;
			post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			});
			for (final EMConnectionListener l : connectionListeners) {
				post(new Runnable() {
					@Override
					public void run() {
						l.onConnected();
					}
				});
			}
			EMChatBackend.flush(username);
		}
	}

	/**
	 * The unbindToken argument is ignored here, and the callback only ever gets onSuccess. Any
	 * current call is ended first, so call listeners hear DISCONNNECTED before the user is
	 * cleared.
	 */
	public void logout(boolean unbindToken, final EMCallBack callback) {
		endCall();
		synchronized (EMChatBackend.class) {
			currentUser = null;
		}
		if (callback != null) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			});
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public boolean isConnected() {
		return currentUser != null;
	}

	/**
	 * An empty body here: conversations already live in EMChatBackend's memory, while the SDK
	 * loads them from its local database into memory.
	 */
	public void loadAllConversations() {
	}

	public boolean updateCurrentUserNick(String nick) {
		String me = currentUser;
		if (me == null) {
			return false;
		}
		EMChatBackend.setNick(me, nick);
		return true;
	}

	/**
	 * Both arguments are ignored here; no push configuration is kept.
	 */
	public void setMipushConfig(String appId, String appKey) {
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void addConnectionListener(final EMConnectionListener listener) {
		connectionListeners.add(listener);
		if (isConnected()) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.onConnected();
				}
			});
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void registerEventListener(EMEventListener listener) {
		if (!eventListeners.contains(listener)) {
			eventListeners.add(listener);
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	void fireEvent(EMNotifierEvent.Event event, Object data) {
		for (EMEventListener l : eventListeners) {
			l.onEvent(new EMNotifierEvent(event, data));
		}
	}

	// ---- conversations and messages of the logged-in user

	public EMConversation getConversation(String username) {
		return getConversationByType(username, EMConversationType.Chat);
	}

	public EMConversation getConversationByType(String username, EMConversationType type) {
		String me = currentUser;
		return me == null ? new EMConversation(username, type) : EMChatBackend.conversation(me, username, type);
	}

	public Map<String, EMConversation> getAllConversations() {
		String me = currentUser;
		if (me == null) {
			return new LinkedHashMap<String, EMConversation>();
		}
		synchronized (EMChatBackend.class) {
			return new LinkedHashMap<String, EMConversation>(EMChatBackend.conversationsOf(me));
		}
	}

	/**
	 * isGroup and deleteMessages are ignored here: the conversation is only dropped from the
	 * backend's map for the logged-in user, with its messages.
	 */
	public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		String me = currentUser;
		if (me == null) {
			return false;
		}
		synchronized (EMChatBackend.class) {
			return EMChatBackend.conversationsOf(me).remove(username) != null;
		}
	}

	public EMMessage getMessage(String msgId) {
		for (EMConversation conversation : getAllConversations().values()) {
			EMMessage message = conversation.getMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : getAllConversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/** Keeps a message (such as a call record) in the logged-in user's conversation, unsent. */
	public void saveMessage(EMMessage message) {
		String peer = message.direct == EMMessage.Direct.RECEIVE && message.chatType == EMMessage.ChatType.Chat
				? message.from : message.to;
		EMConversationType type = message.chatType == EMMessage.ChatType.ChatRoom ? EMConversationType.ChatRoom
				: message.chatType == EMMessage.ChatType.GroupChat ? EMConversationType.GroupChat
						: EMConversationType.Chat;
		getConversationByType(peer, type).addMessage(message);
	}

	public void sendMessage(EMMessage message, final EMCallBack callback) {
		final String me = currentUser;
		boolean sent = false;
		if (me != null) {
			message.from = me;
			message.direct = EMMessage.Direct.SEND;
			sent = EMChatBackend.route(message);
			if (!sent) {
				message.status = EMMessage.Status.FAIL;
				if (message.type != EMMessage.Type.CMD) {
					saveMessage(message);
				}
			}
		}
		if (callback == null) {
			return;
		}
		final boolean ok = sent;
		post(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					callback.onSuccess();
				} else {
					callback.onError(me == null ? ERROR_NOT_LOGGED_IN : -1, "message not sent");
				}
			}
		});
	}

	// ---- contact invitations answered by the logged-in user

	public void acceptInvitation(String username) throws EaseMobException {
		EMChatBackend.answerInvitation(me(), username, true);
	}

	public void refuseInvitation(String username) throws EaseMobException {
		EMChatBackend.answerInvitation(me(), username, false);
	}

	String me() throws EaseMobException {
		String me = currentUser;
		if (me == null) {
			throw new EaseMobException(ERROR_NOT_LOGGED_IN, "not logged in");
		}
		return me;
	}

	// ---- public chat rooms

	public EMCursorResult<List<EMChatRoom>> fetchPublicChatRoomsFromServer(int pageSize, String cursor)
			throws EaseMobException {
		me();
		return EMChatBackend.roomPage(pageSize, cursor);
	}

	public EMChatRoom getChatRoom(String roomId) {
		return EMChatBackend.room(roomId);
	}

	public void joinChatRoom(String roomId, final EMValueCallBack<EMChatRoom> callback) {
		final EMChatRoom room = EMChatBackend.room(roomId);
		String me = currentUser;
		if (room != null && me != null) {
			synchronized (room) {
				if (!room.members.contains(me)) {
					room.members.add(me);
				}
			}
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (room == null || currentUser == null) {
					callback.onError(-1, "can't join the chat room");
				} else {
					callback.onSuccess(room);
				}
			}
		});
	}

	public void leaveChatRoom(String roomId) {
		EMChatRoom room = EMChatBackend.room(roomId);
		if (room != null) {
			synchronized (room) {
				room.members.remove(currentUser);
			}
		}
	}

	public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
		roomListeners.add(listener);
	}

	public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
		roomListeners.remove(listener);
	}

	void fireRoomDestroyed(final EMChatRoom room) {
		post(new Runnable() {
			@Override
			public void run() {
				for (EMChatRoomChangeListener l : roomListeners) {
					l.onChatRoomDestroyed(room.getId(), room.getName());
				}
			}
		});
	}

	// ---- voice and video calls

	public String getIncomingCallBroadcastAction() {
		return "com.easemob.chat.INCOMING_CALL";
	}

	public void addCallStateChangeListener(EMCallStateChangeListener listener) {
		callListeners.add(listener);
	}

	public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
		callListeners.remove(listener);
	}

	private void callState(final CallState state, final CallError error) {
		post(new Runnable() {
			@Override
			public void run() {
				for (EMCallStateChangeListener l : callListeners) {
					l.onCallStateChanged(state, error);
				}
			}
		});
	}

	public void makeVoiceCall(String to) throws EMServiceNotReadyException {
		makeCall(to, false);
	}

	public void makeVideoCall(String to) throws EMServiceNotReadyException {
		makeCall(to, true);
	}

	private void makeCall(String to, boolean video) throws EMServiceNotReadyException {
		if (currentUser == null) {
			throw new EMServiceNotReadyException("not logged in");
		}
		final Call c;
		synchronized (this) {
			if (call != null) {
				throw new EMServiceNotReadyException("a call is in progress");
			}
			c = call = new Call(to, video, false);
		}
		callState(CallState.CONNECTING, CallError.ERROR_NONE);
		if (!EMChatBackend.hasAccount(to)) {
			end(c, CallError.ERROR_INAVAILABLE);
			return;
		}
		callState(CallState.CONNECTED, CallError.ERROR_NONE);
		timeout(c, CallError.ERROR_NORESPONSE);
	}

	private void timeout(final Call c, final CallError error) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!c.accepted) {
					end(c, error);
				}
			}
		}, CALL_TIMEOUT_MS);
	}

	/** Ends the call c if it is still the current one. */
	private void end(Call c, CallError error) {
		synchronized (this) {
			if (call != c) {
				return;
			}
			call = null;
		}
		callState(CallState.DISCONNNECTED, error);
	}

	boolean incomingCall(String from, boolean video) {
		final Context context = EMChat.getInstance().getAppContext();
		if (currentUser == null || context == null) {
			return false;
		}
		Call c;
		synchronized (this) {
			if (call != null) {
				return false;
			}
			c = call = new Call(from, video, true);
		}
		final Intent intent = new Intent(getIncomingCallBroadcastAction()).putExtra("from", from)
				.putExtra("type", video ? "video" : "voice");
		post(new Runnable() {
			@Override
			public void run() {
				context.sendBroadcast(intent);
			}
		});
		timeout(c, CallError.ERROR_NONE);
		return true;
	}

	public void answerCall() throws EMNoActiveCallException {
		synchronized (this) {
			if (call == null || !call.incoming || call.accepted) {
				throw new EMNoActiveCallException("no incoming call to answer");
			}
			call.accepted = true;
		}
		callState(CallState.ACCEPTED, CallError.ERROR_NONE);
	}

	public void rejectCall() throws EMNoActiveCallException {
		Call c;
		synchronized (this) {
			c = call;
			if (c == null || !c.incoming || c.accepted) {
				throw new EMNoActiveCallException("no incoming call to reject");
			}
		}
		end(c, CallError.ERROR_NONE);
	}

	public void endCall() {
		Call c;
		synchronized (this) {
			c = call;
		}
		if (c != null) {
			end(c, CallError.ERROR_NONE);
		}
	}

	/**
	 * A fixed true here, whatever the call state; the SDK answers whether the current call is
	 * connected directly.
	 */
	public boolean isDirectCall() {
		return true;
	}

	void remoteAnswered() {
		synchronized (this) {
			if (call == null || call.incoming || call.accepted) {
				return;
			}
			call.accepted = true;
		}
		callState(CallState.ACCEPTED, CallError.ERROR_NONE);
	}

	void remoteRejected() {
		Call c;
		synchronized (this) {
			c = call;
		}
		if (c != null && !c.incoming && !c.accepted) {
			end(c, CallError.REJECTED);
		}
	}

	void remoteHangup() {
		endCall();
	}

	/** The server drops this client: -1014 logged in on another device, -1023 account removed. */
	void disconnected(final int error) {
		for (final EMConnectionListener l : connectionListeners) {
			post(new Runnable() {
				@Override
				public void run() {
					l.onDisconnected(error);
				}
			});
		}
	}
}
