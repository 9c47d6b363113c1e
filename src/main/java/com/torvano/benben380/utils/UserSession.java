package com.torvano.benben380.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvano.benben380.application.BenBenApplication;

/**
 * The logged-in user's session and the app's stored settings, kept in one SharedPreferences file
 * (PREFS_NAME). CacheUtils.clearSharedPrefs empties that file at logout. One key per fact.
 */
public class UserSession {

	public static final String PREFS_NAME = "user_session";

	private static UserSession instance;
	private final Context context;
	private final SharedPreferences prefs;

	private UserSession(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Binds the session to the application's preferences (again, for a new application object). */
	public static synchronized void init(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new UserSession(appContext);
		}
	}

	public static synchronized UserSession getInstance() {
		if (instance == null) {
			init(BenBenApplication.getInstance());
		}
		return instance;
	}

	private String get(String key) {
		return prefs.getString(key, null);
	}

	private void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	private void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	// login identity: the member name typed at login (a phone number), and the key the server gave

	public String getCurrentUserName() { return get("current_username"); }
	public void setCurrentUserName(String name) { put("current_username", name); }
	public String getUserKey() { return get("user_key"); }
	public void setUserKey(String key) { put("user_key", key); }

	// the user's own profile

	public void setMemberId(String memberId) { put("member_id", memberId); }
	public void setNickname(String nickname) { put("nickname", nickname); }
	public String getAvatar() { return get("avatar"); }
	public void setAvatar(String avatar) { put("avatar", avatar); }
	public String getSignature() { return get("signature"); }
	public void setSignature(String signature) { put("signature", signature); }
	public void setAreaInfo(String areaInfo) { put("area_info", areaInfo); }
	public void setBirthday(String birthday) { put("birthday", birthday); }
	public void setConstellation(String constellation) { put("constellation", constellation); }
	public void setSex(String sex) { put("sex", sex); }
	public void setBgWall(String bgWall) { put("bg_wall", bgWall); }
	public void setMemberTime(String memberTime) { put("member_time", memberTime); }
	public void setLastProfileUpdate(long time) { prefs.edit().putLong("last_profile_update", time).commit(); }

	// the store's own account; status 1 means the store has a shop

	public String getStoreUsername() { return prefs.getString("store_username", ""); }
	public void setStoreUsername(String username) { put("store_username", username); }
	public void setStoreMemberId(String memberId) { put("store_member_id", memberId); }
	public String getStoreAvatar() { return get("store_avatar"); }
	public void setStoreAvatar(String avatar) { put("store_avatar", avatar); }
	public String getStoreNickname() { return get("store_nickname"); }
	public void setStoreNickname(String nickname) { put("store_nickname", nickname); }
	public String getStoreSignature() { return get("store_signature"); }
	public void setStoreSignature(String signature) { put("store_signature", signature); }
	public int getStoreStatus() { return prefs.getInt("store_status", 0); }
	public void setStoreStatus(int status) { prefs.edit().putInt("store_status", status).commit(); }

	// store settings from the server

	public boolean isInviteAllowed() { return prefs.getBoolean("invite_allowed", false); }
	public void setInviteAllowed(boolean allowed) { putBoolean("invite_allowed", allowed); }
	public String getTopAdUrl() { return get("top_ad_url"); }
	public void setTopAdUrl(String url) { put("top_ad_url", url); }
	public String getBottomAdUrl() { return get("bottom_ad_url"); }
	public void setBottomAdUrl(String url) { put("bottom_ad_url", url); }
	public String getLaunchScreenName() { return get("launch_screen_name"); }
	public void setLaunchScreenName(String name) { put("launch_screen_name", name); }
	public String getLaunchScreenUrl() { return get("launch_screen_url"); }
	public void setLaunchScreenUrl(String url) { put("launch_screen_url", url); }
	public void setMottoes(String mottoes) { put("mottoes", mottoes); }
	public String getMallName() { return get("mall_name"); }
	public void setMallName(String name) { put("mall_name", name); }
	public String getExhibitionName() { return get("exhibition_name"); }
	public void setExhibitionName(String name) { put("exhibition_name", name); }
	public String getAboutText() { return get("about_text"); }
	public String getShareText() { return get("share_text"); }

	// balances: the call balance and the withdrawable cash

	public String getBalance() { return get("balance"); }
	public void saveBalance(String balance) { put("balance", balance); }
	public String getCashBalance() { return get("cash_balance"); }
	public void setCashBalance(String balance) { put("cash_balance", balance); }

	// people nearby

	public String getLongitude() { return get("longitude"); }
	public void setLongitude(String longitude) { put("longitude", longitude); }
	public String getLatitude() { return get("latitude"); }
	public void setLatitude(String latitude) { put("latitude", latitude); }
	public boolean isNearbyTipDisabled() { return prefs.getBoolean("nearby_tip_disabled", false); }
	public void setNearbyTipDisabled(boolean disabled) { putBoolean("nearby_tip_disabled", disabled); }

	// chat settings (ChatSettings), all on until turned off

	public boolean isVibrateAndPlayToneOn() { return prefs.getBoolean("vibrate_and_play_tone", true); }
	public void setVibrateAndPlayToneOn(boolean on) { putBoolean("vibrate_and_play_tone", on); }
	public boolean isVibrateOn() { return prefs.getBoolean("vibrate", true); }
	public void setVibrateOn(boolean on) { putBoolean("vibrate", on); }
	public boolean isSpeakerOn() { return prefs.getBoolean("speaker", true); }
	public void setSpeakerOn(boolean on) { putBoolean("speaker", on); }
	public boolean isPlayToneOn() { return prefs.getBoolean("play_tone", true); }
	public boolean isNotifyOn() { return prefs.getBoolean("notify", true); }
	public void setNotifyOn(boolean on) { putBoolean("notify", on); }
	public boolean isSyncOn() { return prefs.getBoolean("sync", true); }
}
