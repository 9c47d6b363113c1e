// Stand-in only (not part of the EaseMob SDK): the server side of the in-process chat service that
// replaces EaseMob here. It keeps accounts, rosters, pending invitations, chat rooms and every
// user's conversations in memory (statics, one JVM), and hands events to the logged-in client
// (EMChatManager), or keeps them for a user's next login. The public statics are for the app
// server's replacement (accounts) and for tests (reset, and the other end of a chat or a call).
package com.easemob.chat;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatBackend {
	private static final Map<String, String> accounts = new HashMap<String, String>();
	private static final Map<String, Set<String>> rosters = new HashMap<String, Set<String>>();
	/** invitee -> (inviter -> reason) */
	private static final Map<String, Map<String, String>> invitations = new HashMap<String, Map<String, String>>();
	/** owner -> (peer or room id -> conversation) */
	private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
	/** Contact and command events for users who are not logged in, run at their next login. */
	private static final Map<String, List<Runnable>> mailboxes = new HashMap<String, List<Runnable>>();
	/** Messages that arrived while their receiver was not logged in. */
	private static final Map<String, List<EMMessage>> offlineMessages = new HashMap<String, List<EMMessage>>();
	private static final List<EMChatRoom> rooms = new ArrayList<EMChatRoom>();
	private static final Map<String, String> nicks = new HashMap<String, String>();

	/** Creates an account, or sets the password of an existing one. */
	public static synchronized void createAccount(String username, String password) {
		accounts.put(username, password);
	}

	public static synchronized boolean hasAccount(String username) {
		return username != null && accounts.containsKey(username);
	}

	public static synchronized List<String> contactsOf(String username) {
		return new ArrayList<String>(roster(username));
	}

	/** Makes two users contacts of each other, as an accepted invitation does (for tests). */
	public static synchronized void befriend(String a, String b) {
		roster(a).add(b);
		roster(b).add(a);
	}

	/** Clears all state and logs the client out (listeners stay registered). */
	public static void reset() {
		synchronized (EMChatBackend.class) {
			accounts.clear();
			rosters.clear();
			invitations.clear();
			conversations.clear();
			mailboxes.clear();
			offlineMessages.clear();
			rooms.clear();
			nicks.clear();
		}
		EMChatManager.getInstance().resetSession();
	}

	public static synchronized void addChatRoom(String id, String name) {
		rooms.add(new EMChatRoom(id, name));
	}

	/** Removes a room; the logged-in client's chat room listeners hear of it. */
	public static void removeChatRoom(String id) {
		EMChatRoom room;
		synchronized (EMChatBackend.class) {
			room = room(id);
			if (room == null) {
				return;
			}
			rooms.remove(room);
		}
		EMChatManager.getInstance().fireRoomDestroyed(room);
	}

	/** Another user sends a text message (to the logged-in user, or to anyone). */
	public static boolean sendText(String from, String to, String text) {
		EMMessage message = new EMMessage(Type.TXT, EMMessage.Direct.SEND);
		message.from = from;
		message.to = to;
		message.body = new TextMessageBody(text);
		return send(message);
	}

	/** Routes a message built elsewhere (its from, to, type, body and attributes set). */
	public static boolean send(EMMessage message) {
		return route(message);
	}

	/** Another user calls the logged-in user: false if nobody is logged in or a call is on. */
	public static boolean remoteCall(String from, boolean video) {
		return EMChatManager.getInstance().incomingCall(from, video);
	}

	/** The called user answers the logged-in user's call. */
	public static void remoteAnswer() {
		EMChatManager.getInstance().remoteAnswered();
	}

	/** The called user rejects the logged-in user's call. */
	public static void remoteReject() {
		EMChatManager.getInstance().remoteRejected();
	}

	/** The other end hangs up the current call. */
	public static void remoteHangup() {
		EMChatManager.getInstance().remoteHangup();
	}

	/** The logged-in user logs in on another device (-1014) or the account is removed (-1023). */
	public static void disconnect(int error) {
		EMChatManager.getInstance().disconnected(error);
	}

	static synchronized boolean checkPassword(String username, String password) {
		return username != null && password != null && password.equals(accounts.get(username));
	}

	static synchronized Set<String> roster(String username) {
		Set<String> roster = rosters.get(username);
		if (roster == null) {
			roster = new LinkedHashSet<String>();
			rosters.put(username, roster);
		}
		return roster;
	}

	private static Map<String, String> invitationsTo(String username) {
		Map<String, String> map = invitations.get(username);
		if (map == null) {
			map = new LinkedHashMap<String, String>();
			invitations.put(username, map);
		}
		return map;
	}

	static synchronized Map<String, EMConversation> conversationsOf(String owner) {
		Map<String, EMConversation> map = conversations.get(owner);
		if (map == null) {
			map = new LinkedHashMap<String, EMConversation>();
			conversations.put(owner, map);
		}
		return map;
	}

	static synchronized EMConversation conversation(String owner, String peer, EMConversationType type) {
		Map<String, EMConversation> map = conversationsOf(owner);
		EMConversation conversation = map.get(peer);
		if (conversation == null) {
			conversation = new EMConversation(peer, type);
			map.put(peer, conversation);
		}
		return conversation;
	}

	static synchronized EMChatRoom room(String id) {
		for (EMChatRoom room : rooms) {
			if (room.getId().equals(id)) {
				return room;
			}
		}
		return null;
	}

	static synchronized EMCursorResult<List<EMChatRoom>> roomPage(int pageSize, String cursor) throws EaseMobException {
		int start;
		try {
			start = cursor == null || cursor.length() == 0 ? 0 : Integer.parseInt(cursor);
		} catch (NumberFormatException e) {
			throw new EaseMobException(-1, "bad cursor: " + cursor);
		}
		start = Math.min(start, rooms.size());
		int end = Math.min(rooms.size(), start + pageSize);
		return new EMCursorResult<List<EMChatRoom>>(new ArrayList<EMChatRoom>(rooms.subList(start, end)),
				String.valueOf(end));
	}

	static synchronized void setNick(String username, String nick) {
		nicks.put(username, nick);
	}

	/**
	 * Stores a sent message in its sender's conversation and a received copy in each receiver's
	 * (command messages are not stored), and hands the copies on. False if the receiver is unknown.
	 */
	static boolean route(EMMessage message) {
		boolean cmd = message.type == Type.CMD;
		synchronized (EMChatBackend.class) {
			List<String> receivers;
			EMConversationType type;
			if (message.chatType == ChatType.ChatRoom && room(message.to) != null) {
				receivers = room(message.to).getMembers();
				receivers.remove(message.from);
				type = EMConversationType.ChatRoom;
			} else if (message.chatType == ChatType.Chat && accounts.containsKey(message.to)) {
				receivers = Collections.singletonList(message.to);
				type = EMConversationType.Chat;
			} else {
				return false;
			}
			message.status = EMMessage.Status.SUCCESS;
			if (!cmd) {
				conversation(message.from, message.to, type).addMessage(message);
			}
			for (String receiver : receivers) {
				final EMMessage copy = message.copyFor(EMMessage.Direct.RECEIVE);
				if (!cmd) {
					conversation(receiver, type == EMConversationType.Chat ? message.from : message.to, type)
							.addMessage(copy);
				}
				if (cmd) {
					push(receiver, event(EMNotifierEvent.Event.EventNewCMDMessage, copy));
				} else if (receiver.equals(EMChatManager.getInstance().currentUser)) {
					EMChatManager.post(event(EMNotifierEvent.Event.EventNewMessage, copy));
				} else {
					List<EMMessage> list = offlineMessages.get(receiver);
					if (list == null) {
						list = new ArrayList<EMMessage>();
						offlineMessages.put(receiver, list);
					}
					list.add(copy);
				}
			}
		}
		return true;
	}

	private static Runnable event(final EMNotifierEvent.Event event, final Object data) {
		return new Runnable() {
			@Override
			public void run() {
				EMChatManager.getInstance().fireEvent(event, data);
			}
		};
	}

	/** Runs an event on the client now if the user is logged in, else at the user's next login. */
	static void push(String user, Runnable event) {
		synchronized (EMChatBackend.class) {
			if (!user.equals(EMChatManager.getInstance().currentUser)) {
				List<Runnable> mailbox = mailboxes.get(user);
				if (mailbox == null) {
					mailbox = new ArrayList<Runnable>();
					mailboxes.put(user, mailbox);
				}
				mailbox.add(event);
				return;
			}
		}
		EMChatManager.post(event);
	}

	/** Called under the class lock at login: hands on what waited for the user. */
	static void flush(String user) {
		List<Runnable> mailbox = mailboxes.remove(user);
		if (mailbox != null) {
			for (Runnable event : mailbox) {
				EMChatManager.post(event);
			}
		}
		List<EMMessage> messages = offlineMessages.remove(user);
		if (messages != null) {
			EMChatManager.post(event(EMNotifierEvent.Event.EventOfflineMessage, messages));
		}
	}

	static void invite(final String me, String to, final String reason) throws EaseMobException {
		synchronized (EMChatBackend.class) {
			if (!accounts.containsKey(to) || to.equals(me)) {
				throw new EaseMobException(-1, "can't invite " + to);
			}
			if (roster(me).contains(to)) {
				return;
			}
			invitationsTo(to).put(me, reason);
		}
		push(to, new Runnable() {
			@Override
			public void run() {
				EMContactListener l = EMContactManager.getInstance().listener;
				if (l != null) {
					l.onContactInvited(me, reason);
				}
			}
		});
	}

	static void answerInvitation(final String me, final String inviter, final boolean accept) throws EaseMobException {
		synchronized (EMChatBackend.class) {
			if (!invitationsTo(me).containsKey(inviter)) {
				throw new EaseMobException(-1, "no invitation from " + inviter);
			}
			invitationsTo(me).remove(inviter);
			if (accept) {
				roster(me).add(inviter);
				roster(inviter).add(me);
			}
		}
		push(inviter, new Runnable() {
			@Override
			public void run() {
				EMContactListener l = EMContactManager.getInstance().listener;
				if (l == null) {
					return;
				}
				if (accept) {
					l.onContactAgreed(me);
					l.onContactAdded(Collections.singletonList(me));
				} else {
					l.onContactRefused(me);
				}
			}
		});
		if (accept) {
			push(me, new Runnable() {
				@Override
				public void run() {
					EMContactListener l = EMContactManager.getInstance().listener;
					if (l != null) {
						l.onContactAdded(Collections.singletonList(inviter));
					}
				}
			});
		}
	}

	static void deleteContact(final String me, String other) throws EaseMobException {
		synchronized (EMChatBackend.class) {
			if (!accounts.containsKey(other)) {
				throw new EaseMobException(-1, "user not found: " + other);
			}
			roster(me).remove(other);
			if (!roster(other).remove(me)) {
				return;
			}
		}
		push(other, new Runnable() {
			@Override
			public void run() {
				EMContactListener l = EMContactManager.getInstance().listener;
				if (l != null) {
					l.onContactDeleted(Collections.singletonList(me));
				}
			}
		});
	}
}
