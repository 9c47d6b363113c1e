/*
 * Keeps one SQLite store per logged-in user and maps app objects to and from its tables: contacts,
 * invitation messages, a preference list, the user's profile, push notices, a background wall,
 * system notice pictures, and two feeds of circle posts with their comments. Callers get the
 * shared instance through getInstance, which rebuilds it whenever the current user's expected
 * database file name differs from the one the helper has open. close drops both static references,
 * so the next getInstance starts afresh. Every method that touches the database is synchronized on
 * the instance and asks the static dbHelper for a database on each call. Many of these methods
 * close that database when done while others leave it open, so no method keeps a database between
 * calls.
 */
package com.torvano.benben380.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.util.HanziToPinyin;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.FriendsCircleDynamicBean;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;
import com.torvano.benben380.domain.InviteMessage;
import com.torvano.benben380.domain.InviteMessage.InviteMesageStatus;
import com.torvano.benben380.domain.MeCircleDynamicBean;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic;
import com.torvano.benben380.domain.NoticePsBean;
import com.torvano.benben380.domain.SysNoticePic_db_info;
import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BenBenDbManager {
	
	/**
	 * Created when the class loads, so the first getInstance call only has to compare file names.
	 * close sets it to null, and getInstance then builds a new one.
	 */
	private static BenBenDbManager dbMgr = new BenBenDbManager();
	/**
	 * Static, so constructing a new manager replaces the helper that every existing reference to
	 * the old manager also uses. It is null between close and the next getInstance.
	 */
	private static DatabaseHelper dbHelper;

	private BenBenDbManager() {
		
		// Overwrites the static helper. getInstance reads this helper's database name to decide
		// whether the current user's file is the one open.
		dbHelper = DatabaseHelper.getInstance(BenBenApplication.getInstance().getApplicationContext());
	}

	/**
	 * Returns the manager for the current user's database file. The expected name is the user
	 * name, then the application's userKey, then "_benben.db"; user "alice" with key "k" gives
	 * "alicek_benben.db". A different open name, or a dbMgr cleared by close, makes a new manager
	 * and helper. The dbMgr null test comes first, so after close the null dbHelper is never asked
	 * for its name. This static method locks the class, while the data methods lock the instance.
	 */
	public static synchronized BenBenDbManager getInstance() {
		
		String userNow = UserSession.getInstance().getCurrentUserName();//获取当前用户名
		// each user has an own database file, so reopen when the user changed
		if (dbMgr == null || !dbHelper.getDatabaseName().equals(userNow+BenBenApplication.getInstance().userKey+"_benben.db")) {
			
			AppUtils.logDebug("--11==BenBenDBManager=getInstance111==当前用户username:"+userNow+"===dbMgr="+dbMgr);
			
			dbMgr = new BenBenDbManager();
		}
		
		AppUtils.logDebug("--11==BenBenDBManager=getInstance222=Dbname:"+dbHelper.getDatabaseName()+"==当前用户username:"+userNow);
		
		return dbMgr;
	}
	/**
	 * Rewrites the whole contact table from the given list: every row is deleted first, then each
	 * user is written, so a contact missing from the list is gone afterwards. A null nick, avatar
	 * or remarks is left out of the values, so that column gets no value from this call. If the
	 * database is not open, nothing is deleted or written.
	 */
	public synchronized void saveUsers(List<EaseUser> contactList) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
			
			db.delete("uers", null, null);
			
			for (EaseUser user : contactList) {
				ContentValues values = new ContentValues();
				values.put("username", user.getUsername());
				if(user.getNick() != null)
					values.put("nick", user.getNick());
				if(user.getAvatar() != null)
					values.put("avatar", user.getAvatar());
				if(user.getRemarks()!= null)
					values.put("remarks", user.getRemarks());
				db.replace("uers", null, values);
			}
				
			
		}
	}
    /**
     * Reads every stored contact into a map keyed by username, so iteration order follows HashMap
     * rather than the table. Each user also gets an initial letter for index grouping, taken from
     * the first character of the display name chosen below.
     */
    public synchronized Map<String, EaseUser> loadUsers() {
                                            
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
    	
    	Map<String, EaseUser> users = new HashMap<String, EaseUser>();

		if (db.isOpen()) {
		
			Cursor cursor = db.rawQuery("select * from uers", null);
		
			while (cursor.moveToNext()) {
				
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String nick = cursor.getString(cursor.getColumnIndex("nick"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
				
				EaseUser user = new EaseUser(username);
				user.setNick(nick);
				user.setAvatar(avatar);
				user.setRemarks(remarks);
				
				// remarks before nick before username for the index letter
				String headerName = null;
				// The literal text "null" in remarks counts as no remark, the same as null or
				// empty; nick is only checked for null or empty.
				if (!TextUtils.isEmpty(user.getRemarks()) && !"null".equals(user.getRemarks())) {
					headerName = user.getRemarks();
				} else if (!TextUtils.isEmpty(user.getNick())) {
					headerName = user.getNick();
				} else {
					headerName = user.getUsername();
				}
				// These four fixed list entries get an empty initial letter instead of one derived
				// from their names.
				if (username.equals("item_new_friends") || username.equals("item_groups")
						 || username.equals("item_chatroom") || username.equals("item_robots")) {
					user.setInitialLetter("");
				} else if (Character.isDigit(headerName.charAt(0))) {
					
					// A leading digit maps straight to "#"; a display name "9lives" gives "#".
					user.setInitialLetter("#");
					
				} else {
					
					// Converts only the first character through HanziToPinyin and keeps the first
					// letter of the first result's target, uppercased. A remark starting with 张
					// has the pinyin ZHANG, so the letter is "Z".
					user.setInitialLetter(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
					char header = user.getInitialLetter().toLowerCase().charAt(0);
					// Any first letter outside a to z after lowercasing, such as a punctuation
					// mark, puts the contact under "#".
					if (header < 'a' || header > 'z') {
						user.setInitialLetter("#");
					}
				
				}
				
				// A username repeated in the table overwrites the earlier entry here, so the map
				// holds one user per username.
				users.put(username, user);
			}
			cursor.close();
			
		}
		
		AppUtils.logDebug("--------BenBenDBManager从本地数据库获取---------"+ users);
		return users;
	}
    
    /**
     * Removes the contact row whose username matches exactly; an unknown name deletes nothing.
     */
    public synchronized void deleteUser(String username) {
    	
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	
		if (db.isOpen())
			db.delete("uers", "username = ?", new String[] { username });
	}
	
	/**
	 * Inserts or replaces a single contact, unlike saveUsers, which rewrites the whole table. The
	 * values are built before the open check, and when the database is not open nothing is
	 * written.
	 */
	public synchronized void saveUser(EaseUser user) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		if(user.getNick() != null)
			values.put("nick", user.getNick());
		if(user.getAvatar() != null)
			values.put("avatar", user.getAvatar());
		if(user.getRemarks() != null)
			values.put("remarks", user.getRemarks());
		
		// When a row conflicts on a unique key, replace deletes it before inserting, so fields
		// left out above are not kept from the old row.
		if (db.isOpen())
			db.replace("uers", null, values);   //更新或者新增数据
	}
	
	
    /**
     * Disabled group ids are stored as one $-separated string in the pref table; readPrefList
     * parses it and may return null.
     */
    public List<String> loadDisabledGroups(){
        return readPrefList("disabled_groups");
    }
    
    /**
     * Same storage and parsing as loadDisabledGroups, using the disabled_ids column.
     */
    public List<String> loadDisabledIds(){
        return readPrefList("disabled_ids");
    }
    
    /**
     * Reads the column named by pref from the first row of the pref table and splits it on a
     * literal dollar sign. For "g1$g2" the result is [g1, g2]. No row, a null value or an empty
     * string give null rather than an empty list. pref is joined into the SQL text, so it must be
     * an actual column name.
     */
    private synchronized List<String> readPrefList(String pref) {
        
        List<String> list = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + pref + " from pref", null);  
        
        if(!cursor.moveToFirst()) {    
            cursor.close();
            return list;
        }
        
        String strVal = cursor.getString(0);
        
        if(strVal == null || strVal.equals("")) {
            cursor.close();
            return list;
        }
        
        cursor.close();
        
        // The backslashes are needed because a bare $ in a regex means end of input. split drops
        // trailing empty pieces: "a$b$" gives [a, b], and "$" alone gives an empty array, which
        // leaves list null.
        String[] array = strVal.split("\\$");  
        if(array != null && array.length > 0) {
            list = new ArrayList<String>();
            for(String str : array) {
                list.add(str);
            }
        }
        
        return list;        
    }
	/**
	 * Appends one invitation row and returns its row id, or -1 if the database is not open. The
	 * status is stored as its enum ordinal, so reordering the InviteMesageStatus constants would
	 * change the meaning of rows already saved.
	 */
	public synchronized Integer saveInviteMessage(InviteMessage message) {
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int id = -1;
		
		if (db.isOpen()) {
		
			ContentValues values = new ContentValues();
			values.put("username", message.getFrom());
			values.put("groupid", message.getGroupId());
			values.put("groupname", message.getGroupName());
			values.put("reason", message.getReason());
			values.put("time", message.getTime());
			values.put("status", message.getStatus().ordinal());
			db.insert("new_friends_msgs", null, values);
	
			// last_insert_rowid() reports the rowid of the latest insert on this connection.
			// Selecting it from the table yields one identical row per table row, so reading the
			// first row is enough.
			Cursor cursor = db.rawQuery("select last_insert_rowid() from new_friends_msgs",null);
			
			if (cursor.moveToFirst()) {
				id = cursor.getInt(0);
			}
			
			cursor.close();
	
		}

		return id;
	}

	/**
	 * Applies the caller's column values to the row whose id equals messageId; an id with no row
	 * changes nothing. A status passed here must be an ordinal to match what loadInviteMessages
	 * reads back.
	 */
	public synchronized void updateInviteMessage(int messageId, ContentValues values) {
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
	
		if (db.isOpen()) {
			
			db.update("new_friends_msgs", values, "id = ?",
					new String[] { String.valueOf(messageId) });
		
		}
	}

	/**
	 * Builds an InviteMessage for each stored row and returns them in the order the query yields
	 * them, or an empty list if the database is not open.
	 */
	public synchronized List<InviteMessage> loadInviteMessages() {
		
		List<InviteMessage> messages = new ArrayList<InviteMessage>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		if (db.isOpen()) {
		
			Cursor cursor = db.rawQuery("select * from new_friends_msgs desc", null);
		
			while (cursor.moveToNext()) {
				
				InviteMessage msg = new InviteMessage();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String from = cursor.getString(cursor.getColumnIndex("username"));
				String groupid = cursor.getString(cursor.getColumnIndex("groupid"));
				String groupname = cursor.getString(cursor.getColumnIndex("groupname"));
				String reason = cursor.getString(cursor.getColumnIndex("reason"));
				long time = cursor.getLong(cursor.getColumnIndex("time"));
				int status = cursor.getInt(cursor.getColumnIndex("status"));
				
				msg.setId(id);
				msg.setFrom(from);
				msg.setGroupId(groupid);
				msg.setGroupName(groupname);
				msg.setReason(reason);
				msg.setTime(time);
				
				// Compares the stored number against each constant's ordinal in turn, matching how
				// saveInviteMessage wrote it. A number matching none of the six checked constants
				// leaves the status as the new InviteMessage had it.
				if (status == InviteMesageStatus.BEINVITEED.ordinal())
					msg.setStatus(InviteMesageStatus.BEINVITEED);
				else if (status == InviteMesageStatus.BEAGREED.ordinal())
					msg.setStatus(InviteMesageStatus.BEAGREED);
				else if (status == InviteMesageStatus.BEREFUSED.ordinal())
					msg.setStatus(InviteMesageStatus.BEREFUSED);
				else if (status == InviteMesageStatus.AGREED.ordinal())
					msg.setStatus(InviteMesageStatus.AGREED);
				else if (status == InviteMesageStatus.REFUSED.ordinal())
					msg.setStatus(InviteMesageStatus.REFUSED);
				else if(status == InviteMesageStatus.BEAPPLYED.ordinal())
					msg.setStatus(InviteMesageStatus.BEAPPLYED);

				messages.add(msg);
			}
			
			cursor.close();
		
		}

		return messages;
	}

	/**
	 * Deletes all invitation rows whose username matches the sender, whatever their group fields
	 * hold.
	 */
	public synchronized void deleteInviteMessages(String from) {
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen())
			db.delete("new_friends_msgs", "username = ?", new String[] { from });
	
	}

	/**
	 * Returns the unreadMsgCount column of the first invitation row, or 0 when there are no rows
	 * or the database is not open.
	 */
	synchronized int getUnreadMsgCount() {
		
		int count = 0;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		if (db.isOpen()) {
		
			Cursor cursor = db.rawQuery("select unreadMsgCount from new_friends_msgs",null);
			
			// On a fresh cursor, moveToNext lands on the first row, so only that row is read.
			if (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
			
			cursor.close();
		
		}

		return count;
	}

	/**
	 * Writes the count into every invitation row, since no where clause is given. With no rows the
	 * count is stored nowhere, and getUnreadMsgCount then returns 0.
	 */
	synchronized void setUnreadMsgCount(int count) {
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
		
			ContentValues values = new ContentValues();
			values.put("unreadMsgCount", count);
			
			db.update("new_friends_msgs", values, null, null);
		
		}

	}

	/**
	 * Closes the helper's database and clears both statics. An old reference to this manager must
	 * not be used afterwards, because dbHelper stays null until getInstance builds a new one.
	 */
	public synchronized void close() {
		
		if (dbHelper != null) {
		
			dbHelper.closeDb();
			
			dbHelper = null;
		
		}
		
		dbMgr = null;
	}

	/**
	 * Reports whether the profile table holds at least one row. Any exception is printed and
	 * leaves the result false, and the finally block closes the cursor and the database.
	 */
	public synchronized boolean hasUserProfile() {
		boolean hasUserProfile = false;
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("select * from userprofilebean", null);
			AppUtils.logDebug("--11--isTable_Null--"+cursor.getCount());
			int isTableNull = cursor.getCount();
			if (isTableNull > 0) {
				hasUserProfile = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}
		return hasUserProfile;
	}
	
	/**
	 * Keeps at most one profile: the table is emptied before the new row goes in, so saving
	 * another member's profile replaces the old one. The database is closed afterwards only when
	 * it was open.
	 */
	public synchronized void saveUserProfile(UserProfileBean user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
			// 确保每次只保存一个数据
			db.delete("userprofilebean", null, null);
			
			ContentValues values = new ContentValues();
			values.put("member_name", user.getMember_name());
			values.put("member_id", user.getMember_id());
			values.put("member_nickname", user.getMember_nickname());
			values.put("member_signature", user.getMember_signature());
			values.put("member_sex", user.getMember_sex());
			values.put("member_constellation", user.getMember_constellation());
			values.put("member_birthday", user.getMember_birthday());
			values.put("member_areainfo", user.getMember_areainfo());
			values.put("member_avatar", user.getMember_avatar());
			
			db.replace("userprofilebean", null, values);
			
			AppUtils.logDebug("--11==insertUserProfile==avatar:"+user.getMember_avatar());
			
			db.close();
		}
		
	}
	
	/**
	 * Returns member_nickname from the last row read, or null with no rows. Since saveUserProfile
	 * keeps a single row, this is the stored profile's nickname.
	 */
	public synchronized String loadNickname(){
		String nickname = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from userprofilebean", null);
			while (cursor.moveToNext()) {
				nickname = cursor.getString(cursor.getColumnIndex("member_nickname"));
			}
			cursor.close();
			db.close();
		}
		return nickname;
	}
	
	/**
	 * Returns member_avatar from the first profile row, or null when the table is empty or the
	 * database is not open.
	 */
	public synchronized String loadMemberAvatar() {
		
		String memberAvatar = null;
		AppUtils.logDebug("--aa--BenBenDBManager--getmemberavatar---------0088888888888888888888888");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
		
			Cursor cursor = db.rawQuery("select * from userprofilebean", null);
			if (cursor.moveToNext()) {
				memberAvatar = cursor.getString(cursor.getColumnIndex("member_avatar"));
				
			}
			
			cursor.close();
			
			db.close();
		}
		
		return memberAvatar;
	}
	
	/**
	 * Maps each profile row by member_name. Since saveUserProfile keeps one row, the map holds at
	 * most one entry when only that method writes the table.
	 */
	public synchronized Map<String, UserProfileBean> loadUserProfiles() {
		
		AppUtils.logDebug("--aa--BenBenDBManager--getUserProfile---------0099999999999999999999999");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		Map<String, UserProfileBean> userProfile = new HashMap<String, UserProfileBean>();
		
		if (db.isOpen()) {
		
			Cursor cursor = db.rawQuery("select * from userprofilebean", null);
			while (cursor.moveToNext()) {
				UserProfileBean user = new UserProfileBean();
				
				String memberName = cursor.getString(cursor.getColumnIndex("member_name"));
				user.setMember_name(memberName);
				user.setMember_id(cursor.getString(cursor.getColumnIndex("member_id")));
				user.setMember_nickname(cursor.getString(cursor.getColumnIndex("member_nickname")));
				user.setMember_signature(cursor.getString(cursor.getColumnIndex("member_signature")));
				user.setMember_sex(cursor.getString(cursor.getColumnIndex("member_sex")));
				user.setMember_constellation(cursor.getString(cursor.getColumnIndex("member_constellation")));
				user.setMember_birthday(cursor.getString(cursor.getColumnIndex("member_birthday")));
				user.setMember_areainfo(cursor.getString(cursor.getColumnIndex("member_areainfo")));
				user.setMember_avatar(cursor.getString(cursor.getColumnIndex("member_avatar")));
				
				userProfile.put(memberName, user);
				
			}
			
			cursor.close();
			
			db.close();
		}	
		return userProfile;
	}

	/**
	 * Each call inserts a new notice row; nothing here checks for an existing row with the same
	 * ps_id or notice_id. deleteNotice removes rows by notice_id.
	 */
	public synchronized void saveNotice(String psId, String pushTime, String pushTitle, String pushImg,
			String url, String type, String noticeAlert, String noticeId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("ps_id", psId);
		values.put("push_time", pushTime);
		values.put("push_title", pushTitle);
		values.put("push_img", pushImg);
		values.put("url", url);
		values.put("type", type);
		values.put("notice_alert", noticeAlert);
		values.put("notice_id", noticeId);
		
		db.insert("notice", null, values);
		
		db.close();
	}

	/**
	 * Returns all notices sorted by push_time descending, each copied field by field into a
	 * NoticePsBean, then closes the database.
	 */
	public synchronized List<NoticePsBean> loadNotices() {
		List<NoticePsBean> mNoticeList = new ArrayList<NoticePsBean>();
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		String orderBy = "push_time desc";
		Cursor cursor = db.query("notice", null, null, null, null, null, orderBy);
		
		while (cursor.moveToNext()) {
			String psId = cursor.getString(cursor.getColumnIndex("ps_id"));
			String pushTime = cursor.getString(cursor.getColumnIndex("push_time"));
			String pushTitle = cursor.getString(cursor.getColumnIndex("push_title"));
			String pushImg = cursor.getString(cursor.getColumnIndex("push_img"));
			String url = cursor.getString(cursor.getColumnIndex("url"));
			String type = cursor.getString(cursor.getColumnIndex("type"));
			String noticeAlert = cursor.getString(cursor.getColumnIndex("notice_alert"));
			String noticeId = cursor.getString(cursor.getColumnIndex("notice_id"));
			
			NoticePsBean mpsb = new NoticePsBean();
			mpsb.psId = psId;
			mpsb.pushTime = pushTime;
			mpsb.pushTitle = pushTitle;
			mpsb.pushImg = pushImg;
			mpsb.url = url;
			mpsb.type = type;
			mpsb.noticeAlert = noticeAlert;
			mpsb.noticeId = noticeId;
			
			mNoticeList.add(mpsb);
		}
		
		cursor.close();

		db.close();
		
		return mNoticeList;
	}

	/**
	 * Removes every notice row with this notice_id, then closes the database.
	 */
	public synchronized void deleteNotice(String notice_id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		db.delete("notice", "notice_id=?", new String[] {notice_id});
		
		db.close();
	}

	/**
	 * Keeps a single background-wall row: the table is cleared, then one row links the wall to
	 * fkMemberName. A later call for any member replaces it, so only the latest member's wall is
	 * kept.
	 */
	public synchronized void saveBgWall(String memberBgWall, String fkMemberName) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
			// 确保每次只保存一个数据
			db.delete("bgwall", null, null);
			
			ContentValues values = new ContentValues();
			values.put("member_name", fkMemberName);
			values.put("member_bgwall", memberBgWall);
			
			db.replace("bgwall", null, values);
		}

		db.close();
	}

	/**
	 * Scans all bgwall rows and returns member_bgwall from the last row whose member_name equals
	 * fkMemberName, or null if none matches. With saveBgWall keeping one row, a wall saved for
	 * another member yields null here.
	 */
	public synchronized String loadBgWall(String fkMemberName) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		String memberBgWall = null; 
		if (db.isOpen()) {
			Cursor cursor = db.query("bgwall", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				String fkMemberName_here = cursor.getString(cursor.getColumnIndex("member_name"));
				if (fkMemberName_here.equals(fkMemberName))
					memberBgWall = cursor.getString(cursor.getColumnIndex("member_bgwall"));
			}
			cursor.close();
		}else {
			return null;
		}
		db.close();
		return memberBgWall;
	}
	
	/**
	 * Stores the picture URL keyed by the notice id, which goes into the pic column.
	 * deleteSysNoticePic first removes any row with that key, so one row per notice id remains.
	 * That delete closes the database, which is why a database is requested again below.
	 */
	public synchronized void saveSysNoticePic(String notice_id, String notice_pic) {
		
		deleteSysNoticePic(notice_id);
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("pic", notice_id);
			values.put("pic_url", notice_pic);
			db.replace("sysnotice_pic", null, values);
		}
		db.close();
	}

	/**
	 * Returns every stored notice picture, with pic holding the notice id and pic_url the picture
	 * address, or an empty list if the database is not open.
	 */
	public synchronized List<SysNoticePic_db_info> loadSysNoticePics() {
		List<SysNoticePic_db_info> out_list = new ArrayList<SysNoticePic_db_info>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.query("sysnotice_pic", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				SysNoticePic_db_info dbpsb = new SysNoticePic_db_info();
				dbpsb.pic = cursor.getString(cursor.getColumnIndex("pic"));
				dbpsb.pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
				out_list.add(dbpsb);
			}
			cursor.close();
			db.close();
		}
		return out_list;
	}

	/**
	 * Deletes rows whose pic equals the argument; saveSysNoticePic passes a notice id here,
	 * matching how it fills that column.
	 */
	public synchronized void deleteSysNoticePic(String pic) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("sysnotice_pic", "pic=?", new String[] { pic });
			db.close();
		}
	}

	/**
	 * Writes one friends-circle comment row tagged with fk_member_name, which
	 * loadFriendsCircleComments later filters on. A failing replace is printed and swallowed, so
	 * the caller gets no sign that the comment was not stored.
	 */
	public synchronized void saveFriendsCircleComment(String comment_id, String comment_type, String content,
			String friend_id, String id, String member_name, String time, String get_by_name, 
			String get_by_nickname, String member_nickname, String fk_member_name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if (db.isOpen()) {

			ContentValues values = new ContentValues();
			values.put("comment_id", comment_id);
			values.put("comment_type", comment_type);
			values.put("content", content);
			values.put("friend_id", friend_id);
			values.put("id", id);
			values.put("member_name", member_name);
			values.put("time", time);
			values.put("by_name", get_by_name);
			values.put("by_nickname", get_by_nickname);
			values.put("member_nickname", member_nickname);
			values.put("fk_member_name", fk_member_name);
			
			try {
				db.replace("friends_circle_comment", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}

			db.close();
		}
	}

	/**
	 * Same columns and error handling as saveFriendsCircleComment, but writes to
	 * my_circle_comment, which loadMyCircleComments reads with the same fk_member_name filter.
	 */
	public synchronized void saveMyCircleComment(String comment_id, String comment_type, String content,
			String friend_id, String id, String member_name, String time, String get_by_name, 
			String get_by_nickname, String member_nickname, String fk_member_name) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {

			ContentValues values = new ContentValues();
			values.put("comment_id", comment_id);
			values.put("comment_type", comment_type);
			values.put("content", content);
			values.put("friend_id", friend_id);
			values.put("id", id);
			values.put("member_name", member_name);
			values.put("time", time);
			values.put("by_name", get_by_name);
			values.put("by_nickname", get_by_nickname);
			values.put("member_nickname", member_nickname);
			values.put("fk_member_name", fk_member_name);
			
			try {
				db.replace("my_circle_comment", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}

			db.close();
		}
	}
	
	/**
	 * Deletes every row of my_circle_dynamic and leaves the database open, unlike the save
	 * methods.
	 */
	public synchronized void clearMyCircleDynamic() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			
			db.delete("my_circle_dynamic", null, null);
		}
	}
	
	/**
	 * Deletes every row of friends_circle_dynamic without closing the database.
	 */
	public synchronized void clearFriendsCircleDynamic() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			
			db.delete("friends_circle_dynamic", null, null);
		}
	}
	
	/**
	 * Deletes every row of my_circle_comment, whatever its fk_member_name.
	 */
	public synchronized void clearMyCircleComments() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			
			db.delete("my_circle_comment", null, null);
		}
	}
	
	/**
	 * Deletes every row of friends_circle_comment, whatever its fk_member_name.
	 */
	public synchronized void clearFriendsCircleComments() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			
			db.delete("friends_circle_comment", null, null);
		}
	}

	/**
	 * Writes one friends-circle post row. likecount is stored as given and becomes an int only
	 * when loaded. Exceptions from replace are printed and ignored, and the database is closed
	 * afterwards.
	 */
	public synchronized void saveFriendsCircleDynamic(String dynamic_type, String friend_dynamic, String friend_id,
			String friend_photos, String friend_place, String isshowlike, String likecount, String member_avatar, String member_id,
			String member_name, String member_nickname, String store_id, String text_type, String time) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("dynamic_type", dynamic_type);
			values.put("friend_dynamic", friend_dynamic);
			values.put("friend_id", friend_id);
			values.put("friend_photos", friend_photos);
			values.put("friend_place", friend_place);
			values.put("isshowlike", isshowlike);
			values.put("likecount", likecount);
			values.put("member_avatar", member_avatar);
			values.put("member_id", member_id);
			values.put("member_name", member_name);
			values.put("member_nickname", member_nickname);
			values.put("store_id", store_id);
			values.put("text_type", text_type);
			values.put("time", time);
			
			try {
				db.replace("friends_circle_dynamic", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			db.close();
		}
	}

	/**
	 * Same columns and error handling as saveFriendsCircleDynamic, writing to my_circle_dynamic.
	 */
	public synchronized void saveMyCircleDynamic(String dynamic_type, String friend_dynamic, String friend_id,
			String friend_photos, String friend_place, String isshowlike, String likecount, String member_avatar, String member_id,
			String member_name, String member_nickname, String store_id, String text_type, String time) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("dynamic_type", dynamic_type);
			values.put("friend_dynamic", friend_dynamic);
			values.put("friend_id", friend_id);
			values.put("friend_photos", friend_photos);
			values.put("friend_place", friend_place);
			values.put("isshowlike", isshowlike);
			values.put("likecount", likecount);
			values.put("member_avatar", member_avatar);
			values.put("member_id", member_id);
			values.put("member_name", member_name);
			values.put("member_nickname", member_nickname);
			values.put("store_id", store_id);
			values.put("text_type", text_type);
			values.put("time", time);
			
			try {
				db.replace("my_circle_dynamic", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			db.close();
		}
	}

	/**
	 * Reads every row of my_circle_dynamic into MeCircleDynamic objects, or returns an empty list
	 * if the database is not open. A likecount that is null or not a whole number makes
	 * Integer.parseInt throw NumberFormatException, and the finally block still closes the cursor
	 * before the exception leaves.
	 */
	public synchronized ArrayList<MeCircleDynamic> loadMyCircleDynamics() {
		
		ArrayList<MeCircleDynamic> dynamics = new ArrayList<MeCircleDynamic>();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		if (db.isOpen()) {
			Cursor cursor = db.query("my_circle_dynamic", null, null, null, null, null, null);
			try {
			while (cursor.moveToNext()) {
				// MeCircleDynamic is an inner class, so each row builds new enclosing
				// MeCircleDynamicBean and MeCircleDatas instances only to create it.
				MeCircleDynamic dynamic = new MeCircleDynamicBean().new MeCircleDatas().new MeCircleDynamic();
				
				String dynamic_type = cursor.getString(cursor.getColumnIndex("dynamic_type"));
				String friend_dynamic = cursor.getString(cursor.getColumnIndex("friend_dynamic"));
				String friend_id = cursor.getString(cursor.getColumnIndex("friend_id"));
				String friend_photos = cursor.getString(cursor.getColumnIndex("friend_photos"));
				String friend_place = cursor.getString(cursor.getColumnIndex("friend_place"));
				String isShowlike = cursor.getString(cursor.getColumnIndex("isshowlike"));
				String likecount = cursor.getString(cursor.getColumnIndex("likecount"));
				String member_avatar = cursor.getString(cursor.getColumnIndex("member_avatar"));
				String member_id = cursor.getString(cursor.getColumnIndex("member_id"));
				String member_name = cursor.getString(cursor.getColumnIndex("member_name"));
				String member_nickname = cursor.getString(cursor.getColumnIndex("member_nickname"));
				String store_id = cursor.getString(cursor.getColumnIndex("store_id"));
				String text_type = cursor.getString(cursor.getColumnIndex("text_type"));
				String time = cursor.getString(cursor.getColumnIndex("time"));
				
				dynamic.dynamicType = dynamic_type;
				dynamic.friendDynamic = friend_dynamic;
				dynamic.friendId = friend_id;
				dynamic.friendPhotos = friend_photos;
				dynamic.friendPlace = friend_place;
				dynamic.isShowLike = isShowlike;
				// A stored "12" becomes 12.
				dynamic.likeCount = Integer.parseInt(likecount);
				dynamic.memberAvatar = member_avatar;
				dynamic.memberId = member_id;
				dynamic.memberName = member_name;
				dynamic.memberNickname = member_nickname;
				dynamic.storeId = store_id;
				dynamic.textType = text_type;
				dynamic.time = time;
				
				dynamics.add(dynamic);
			}
			} finally {
				cursor.close();
			}
		
			return dynamics;
		}else{
			
			return dynamics;
		}
	}
	
	/**
	 * Same mapping as loadMyCircleDynamics, applied to friends_circle_dynamic and
	 * FriendsCircleDynamic. A null or non-numeric likecount also throws NumberFormatException
	 * here.
	 */
	public synchronized ArrayList<FriendsCircleDynamic> loadFriendsCircleDynamics() {
		
		ArrayList<FriendsCircleDynamic> dynamics = new ArrayList<FriendsCircleDynamic>();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		if (db.isOpen()) {
			Cursor cursor = db.query("friends_circle_dynamic", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				FriendsCircleDynamic dynamic = new FriendsCircleDynamicBean().new FriendsCircleDatas().new FriendsCircleDynamic();
				
				String dynamic_type = cursor.getString(cursor.getColumnIndex("dynamic_type"));
				String friend_dynamic = cursor.getString(cursor.getColumnIndex("friend_dynamic"));
				String friend_id = cursor.getString(cursor.getColumnIndex("friend_id"));
				String friend_photos = cursor.getString(cursor.getColumnIndex("friend_photos"));
				String friend_place = cursor.getString(cursor.getColumnIndex("friend_place"));
				String isShowlike = cursor.getString(cursor.getColumnIndex("isshowlike"));
				String likecount = cursor.getString(cursor.getColumnIndex("likecount"));
				String member_avatar = cursor.getString(cursor.getColumnIndex("member_avatar"));
				String member_id = cursor.getString(cursor.getColumnIndex("member_id"));
				String member_name = cursor.getString(cursor.getColumnIndex("member_name"));
				String member_nickname = cursor.getString(cursor.getColumnIndex("member_nickname"));
				String store_id = cursor.getString(cursor.getColumnIndex("store_id"));
				String text_type = cursor.getString(cursor.getColumnIndex("text_type"));
				String time = cursor.getString(cursor.getColumnIndex("time"));
				
				dynamic.dynamicType = dynamic_type;
				dynamic.friendDynamic = friend_dynamic;
				dynamic.friendId = friend_id;
				dynamic.friendPhotos = friend_photos;
				dynamic.friendPlace = friend_place;
				dynamic.isShowLike = isShowlike;
				dynamic.likeCount = Integer.parseInt(likecount);
				dynamic.memberAvatar = member_avatar;
				dynamic.memberId = member_id;
				dynamic.memberName = member_name;
				dynamic.memberNickname = member_nickname;
				dynamic.storeId = store_id;
				dynamic.textType = text_type;
				dynamic.time = time;
				
				dynamics.add(dynamic);
			}
			cursor.close();
		
			return dynamics;
		}else{
			
			return dynamics;
		}
	}

	/**
	 * Returns the friends-circle comments tagged with fk_member_name, reading only the listed
	 * columns, so the tag itself is not copied. Rows are not sorted, and a database that is not
	 * open gives an empty list.
	 */
	public synchronized ArrayList<CommentDynamic> loadFriendsCircleComments(String fk_member_name) {
		
		ArrayList<CommentDynamic> out_list = new ArrayList<CommentDynamic>();
		Map<String, CommentDynamic> commentDynamics_map = new HashMap<String, CommentDynamic>();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		if (db.isOpen()) {
			
			String[] columns = new String[] {
					"comment_id", "comment_type",
					"content", "friend_id",
					"id", "member_name",
					"time", "by_name",
					"by_nickname",
					"member_nickname"};
			String selection = "fk_member_name=?";
			String[] selectionArgs = new String[] {fk_member_name};
			Cursor cursor = db.query("friends_circle_comment", columns, selection, selectionArgs, null, null, null);
			
			while (cursor.moveToNext()) {
				
				// CommentDynamic sits three inner levels deep, so each row builds a chain of
				// enclosing objects to reach it.
				CommentDynamic cd = new FriendsCircleDynamicBean().new FriendsCircleDatas().new FriendsCircleDynamic().new CommentDynamic();
				
				String comment_id = cursor.getString(cursor.getColumnIndex("comment_id"));
				String comment_type = cursor.getString(cursor.getColumnIndex("comment_type"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String friend_id = cursor.getString(cursor.getColumnIndex("friend_id"));
				String id = cursor.getString(cursor.getColumnIndex("id"));
				String member_name = cursor.getString(cursor.getColumnIndex("member_name"));
				String time = cursor.getString(cursor.getColumnIndex("time"));
				String get_by_name = cursor.getString(cursor.getColumnIndex("by_name"));
				String get_by_nickname = cursor.getString(cursor.getColumnIndex("by_nickname"));
				String member_nickname = cursor.getString(cursor.getColumnIndex("member_nickname"));
				
				cd.commentId = comment_id;
				cd.commentType = comment_type;
				cd.friendId = friend_id;
				cd.content = content;
				cd.friendId = friend_id;
				cd.id = id;
				cd.memberName = member_name;
				cd.time = time;
				cd.byName = get_by_name;
				cd.byNickname = get_by_nickname;
				cd.memberNickname = member_nickname;
				
				out_list.add(cd);
			}
			cursor.close();
			
		}
		
		return out_list;

	}

	/**
	 * Same filter and copying as loadFriendsCircleComments, applied to my_circle_comment and the
	 * MeCircleDynamic comment type.
	 */
	public synchronized ArrayList<MeCircleDynamic.CommentDynamic> loadMyCircleComments(String fk_member_name) {
		ArrayList<MeCircleDynamic.CommentDynamic> out_list = new ArrayList<MeCircleDynamic.CommentDynamic>();
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		if (db.isOpen()) {
			
			String[] columns = new String[] {
					"comment_id", "comment_type",
					"content", "friend_id",
					"id", "member_name",
					"time", "by_name",
					"by_nickname",
					"member_nickname"};
			String selection = "fk_member_name=?";
			String[] selectionArgs = new String[] {fk_member_name};
			Cursor cursor = db.query("my_circle_comment", columns, selection, selectionArgs, null, null, null);
			
			while (cursor.moveToNext()) {
				
				MeCircleDynamic.CommentDynamic cd = new MeCircleDynamicBean().new MeCircleDatas().new MeCircleDynamic().new CommentDynamic();
				
				String comment_id = cursor.getString(cursor.getColumnIndex("comment_id"));
				String comment_type = cursor.getString(cursor.getColumnIndex("comment_type"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String friend_id = cursor.getString(cursor.getColumnIndex("friend_id"));
				String id = cursor.getString(cursor.getColumnIndex("id"));
				String member_name = cursor.getString(cursor.getColumnIndex("member_name"));
				String time = cursor.getString(cursor.getColumnIndex("time"));
				String get_by_name = cursor.getString(cursor.getColumnIndex("by_name"));
				String get_by_nickname = cursor.getString(cursor.getColumnIndex("by_nickname"));
				String member_nickname = cursor.getString(cursor.getColumnIndex("member_nickname"));
				
				cd.commentId = comment_id;
				cd.commentType = comment_type;
				cd.friendId = friend_id;
				cd.content = content;
				cd.friendId = friend_id;
				cd.id = id;
				cd.memberName = member_name;
				cd.time = time;
				cd.byName = get_by_name;
				cd.byNickname = get_by_nickname;
				cd.memberNickname = member_nickname;
				
				out_list.add(cd);
			}
			cursor.close();
			
		}
		
		return out_list;
	}
}
