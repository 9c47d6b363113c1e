package com.torvano.benben380;

import android.content.Context;

import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.cache.ContactDao;
import com.torvano.benben380.utils.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ChatSettings {
	protected Map<SettingKey, Object> settingsCache;
	protected Context context;
	ContactDao contactDao = null;

	public ChatSettings(Context context) {
		settingsCache = new HashMap<SettingKey, Object>();
		this.context = context;
		UserSession.init(context);
	}

	public Map<String, EaseUser> getContacts() {
		ContactDao dao = new ContactDao(context);
		return dao.getContactList();
	}

	public void saveContact(EaseUser user) {
		ContactDao dao = new ContactDao(context);
		dao.saveContact(user);
	}

	public void setCurrentUsername(String username) {
		UserSession.getInstance().setCurrentUserName(username);
	}

	public String getCurrentUsername() {
		return UserSession.getInstance().getCurrentUserName();
	}

	public boolean isVibrateAndPlayToneOn() {
		Object ret = settingsCache.get(SettingKey.VibrateAndPlayToneOn);
		if (ret == null) {
			ret = UserSession.getInstance().isVibrateAndPlayToneOn();
			settingsCache.put(SettingKey.VibrateAndPlayToneOn, ret);
		}
		
		boolean convert = ret != null;
		return convert ?  (Boolean) ret : true;
	}

	public boolean isPlayToneOn() {
		Object ret = settingsCache.get(SettingKey.PlayToneOn);
		if (ret == null) {
			ret = UserSession.getInstance().isPlayToneOn();
			settingsCache.put(SettingKey.PlayToneOn, ret);
		}
		
		boolean convert = ret != null;
		return convert ? (Boolean) ret : true;
	}

	public boolean isVibrateOn() {
		Object ret = settingsCache.get(SettingKey.VibrateOn);
		if (ret == null) {
			ret = UserSession.getInstance().isVibrateOn();
			settingsCache.put(SettingKey.VibrateOn, ret);
		}
		
		boolean convert = ret != null;
		return convert ? (Boolean) ret :true;
	}

	public boolean isSpeakerOn() {
		Object ret = settingsCache.get(SettingKey.SpakerOn);
		if (ret == null) {
			ret = UserSession.getInstance().isSpeakerOn();
			settingsCache.put(SettingKey.SpakerOn, ret);
		}
		
		boolean convert = ret != null;
		return convert ? (Boolean) ret: true;
	}

	/**
	 * return a list of disabled group's id
	 */
	public List<String> getDisabledGroups() {
		Object ret = settingsCache.get(SettingKey.DisabledGroups);
		if (contactDao == null) {
			contactDao = new ContactDao(context);
		}
		if (ret == null) {
			ret = contactDao.getDisabledGroups();
			settingsCache.put(SettingKey.DisabledGroups, ret);
		}
		return (List<String>) ret;
	}

	/**
	 * return a list of disabled id(mainly ids of users)
	 */
	public List<String> getDisabledIds() {
		Object ret = settingsCache.get(SettingKey.DisabledIds);
		if (contactDao == null) {
			contactDao = new ContactDao(context);
		}
		if (ret == null) {
			ret = contactDao.getDisabledIds();
			settingsCache.put(SettingKey.DisabledIds, ret);
		}
		return (List<String>) ret;
	}

	public void setVibrateAndPlayToneOn(boolean vibrateAndPlayToneOn) {
		UserSession.getInstance().setVibrateAndPlayToneOn(vibrateAndPlayToneOn);
		settingsCache.remove(SettingKey.VibrateAndPlayToneOn);
	}

	public void setVibrateOn(boolean vibrateOn) {
		UserSession.getInstance().setVibrateOn(vibrateOn);
		settingsCache.remove(SettingKey.VibrateOn);
	}

	public boolean isNotifyOn() {
		return UserSession.getInstance().isNotifyOn();
	}

	public void setNotifyOn(boolean notifyOn) {
		UserSession.getInstance().setNotifyOn(notifyOn);
	}

	public void setSpeakerOn(boolean speakerOn) {
		UserSession.getInstance().setSpeakerOn(speakerOn);
		settingsCache.remove(SettingKey.SpakerOn);
	}

	public boolean isSyncOn() {
		return UserSession.getInstance().isSyncOn();
	}

}
