package com.torvano.benben380;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's phone side for the phone jobs. Contacts and call log: a provider registered for
 * Android's "com.android.contacts" and "call_log" authorities over one in-memory database, whose
 * tables (contacts, phones, calls) carry the column names of ContactsContract and CallLog, so the
 * app's own queries run on it unchanged. Call state: what the telephony service reports and
 * broadcasts when the phone rings, is picked up or hangs up.
 */
public class PhoneDevice extends ContentProvider {
	private static SQLiteDatabase db;

	/** Registers the providers with empty tables. */
	public static void install() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts (_id integer primary key, display_name text, has_phone_number integer)");
		db.execSQL("create table phones (_id integer primary key, contact_id integer, data1 text, display_name text)");
		db.execSQL("create table calls (_id integer primary key, number text, date integer, type integer, name text, duration integer)");
		Robolectric.setupContentProvider(PhoneDevice.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(PhoneDevice.class, CallLog.AUTHORITY);
	}

	/** The phone's call state changes (TelephonyManager.CALL_STATE_*): as Android reports and broadcasts it. */
	public static void callState(int state) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		String[] names = { TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK };
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, names[state]));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A device contact with one number. */
	public static void addContact(String name, String number) {
		ContentValues c = new ContentValues();
		c.put("display_name", name);
		c.put("has_phone_number", 1);
		long id = db.insert("contacts", null, c);
		ContentValues p = new ContentValues();
		p.put("contact_id", id);
		p.put("data1", number);
		p.put("display_name", name);
		db.insert("phones", null, p);
	}

	/** A call in the device's call log (type: CallLog.Calls.*_TYPE; name null when no contact). */
	public static void addCall(String number, String name, int type, long date) {
		ContentValues c = new ContentValues();
		c.put("number", number);
		c.put("name", name);
		c.put("type", type);
		c.put("date", date);
		db.insert("calls", null, c);
	}

	/** The rows of a table, e.g. "calls". */
	public static Cursor rows(String table) {
		return db.query(table, null, null, null, null, null, "_id");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
