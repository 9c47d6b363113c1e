/*
 * Thin wrapper that forwards each contact and preference call to the BenBenDbManager singleton.
 */
package com.torvano.benben380.cache;

import android.content.Context;

import com.easemob.easeui.domain.EaseUser;

import java.util.List;
import java.util.Map;

/**
 * The chat contacts (table uers) and the disabled groups and ids, in the user's database.
 */
public class ContactDao {

	/**
	 * The context is not kept, so every instance works on the same data and instances are
	 * interchangeable.
	 */
	public ContactDao(Context context) {
	}

	public void saveContact(EaseUser user) {
		BenBenDbManager.getInstance().saveUser(user);
	}

	public void deleteContact(String username) {
		BenBenDbManager.getInstance().deleteUser(username);
	}

	public Map<String, EaseUser> getContactList() {
		return BenBenDbManager.getInstance().loadUsers();
	}

	public List<String> getDisabledGroups() {
		return BenBenDbManager.getInstance().loadDisabledGroups();
	}

	public List<String> getDisabledIds() {
		return BenBenDbManager.getInstance().loadDisabledIds();
	}
}
