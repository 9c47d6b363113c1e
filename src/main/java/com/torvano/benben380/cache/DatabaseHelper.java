/*
 * Keeps one static SQLiteOpenHelper whose file name comes from the current user name, so each
 * login gets its own database. getInstance rebuilds the helper when that name or the application
 * context differs from the one held, and closes the old helper first. closeDb drops the helper so
 * that the next getInstance reopens the file. onCreate builds all tables at version 1.
 */
package com.torvano.benben380.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.UserSession;

/**
 * Opens the logged-in user's database, named member name + userKey + "_benben.db" (the name
 * BenBenDbManager checks), and creates the tables it uses.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static DatabaseHelper instance;
	private final Context context;

	private DatabaseHelper(Context context, String name) {
		super(context, name, null, DATABASE_VERSION);
		this.context = context;
	}

	static String currentDatabaseName() {
		return UserSession.getInstance().getCurrentUserName() + BenBenApplication.getInstance().userKey
				+ "_benben.db";
	}

	/** The helper of the current user's database; a new one once the user has changed. */
	public static synchronized DatabaseHelper getInstance(Context context) {
		String name = currentDatabaseName();
		// Only the application context is stored and compared, so the helper never keeps an
		// activity alive.
		Context appContext = context.getApplicationContext();
		// Rebuilds in three cases: there is no helper yet, the user changed (for example
		// "a_39_benben.db" to "b_39_benben.db"), or the application context is a different object.
		if (instance == null || !name.equals(instance.getDatabaseName()) || instance.context != appContext) {
			if (instance != null) {
				// Closes the previous user's connection before it is replaced, so it does not stay
				// open.
				instance.close();
			}
			instance = new DatabaseHelper(appContext, name);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE uers (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, remarks TEXT)");
		db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT)");
		db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
				+ "groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, time INTEGER, "
				+ "unreadMsgCount INTEGER)");
		db.execSQL("CREATE TABLE userprofilebean (member_name TEXT PRIMARY KEY, member_id TEXT, "
				+ "member_nickname TEXT, member_signature TEXT, member_sex TEXT, member_constellation TEXT, "
				+ "member_birthday TEXT, member_areainfo TEXT, member_avatar TEXT)");
		db.execSQL("CREATE TABLE notice (ps_id TEXT, push_time TEXT, push_title TEXT, push_img TEXT, "
				+ "url TEXT, type TEXT, notice_alert TEXT, notice_id TEXT)");
		db.execSQL("CREATE TABLE bgwall (member_name TEXT PRIMARY KEY, member_bgwall TEXT)");
		db.execSQL("CREATE TABLE sysnotice_pic (pic TEXT PRIMARY KEY, pic_url TEXT)");
		// Both tables get the same column set, with friend_id as the key.
		for (String table : new String[] { "friends_circle_dynamic", "my_circle_dynamic" }) {
			db.execSQL("CREATE TABLE " + table + " (friend_id TEXT PRIMARY KEY, dynamic_type TEXT, "
					+ "text_type TEXT, store_id TEXT, friend_dynamic TEXT, friend_photos TEXT, "
					+ "friend_place TEXT, time TEXT, isshowlike TEXT, likecount TEXT, member_name TEXT, "
					+ "member_nickname TEXT, member_avatar TEXT, member_id TEXT)");
		}
		// The two comment tables also share one column set, keyed by id.
		for (String table : new String[] { "friends_circle_comment", "my_circle_comment" }) {
			db.execSQL("CREATE TABLE " + table + " (id TEXT PRIMARY KEY, friend_id TEXT, comment_id TEXT, "
					+ "comment_type TEXT, content TEXT, by_name TEXT, by_nickname TEXT, time TEXT, "
					+ "member_nickname TEXT, member_name TEXT, fk_member_name TEXT)");
		}
	}

	/**
	 * onCreate runs only when the file is first created, so with version 1 and this empty body an
	 * existing database keeps the tables it was created with.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Closes the database and drops the helper; the next getInstance opens it again. */
	public void closeDb() {
		synchronized (DatabaseHelper.class) {
			close();
			// Clears the static field only if it still points at this helper, so closing a helper
			// that was already replaced does not drop the newer one.
			if (instance == this) {
				instance = null;
			}
		}
	}
}
