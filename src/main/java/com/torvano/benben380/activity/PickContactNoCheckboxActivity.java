/*
 * Lists the current user's contacts, sorted, with an alphabet sidebar, and returns the tapped
 * contact's username to the caller as an activity result. Contacts come from BenBenHelper's
 * contact map with four reserved keys left out, and the list is filled and sorted before the
 * adapter is built, so the first draw already shows them in order.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.easeui.adapter.EaseContactAdapter;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.widget.EaseSidebar;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PickContactNoCheckboxActivity extends BaseActivity {
	private ListView listView;
	private EaseSidebar sidebar;
	protected EaseContactAdapter adapter;
	private List<EaseUser> contacts;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picker_contact_nocheckbox);
		listView = (ListView) findViewById(R.id.list);
		sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		sidebar.setListView(listView);
		contacts = new ArrayList<EaseUser>();
		
		loadContacts();
		
		adapter = new EaseContactAdapter(this, R.layout.row_contact_with_header,
                contacts);
		listView.setAdapter(adapter);
		
		// 设置item 事件
		listView.setOnItemClickListener(new PickContactItemClickListener(this));
		
	}
	
	/**
	 * Expects a position in the adapter; puts the chosen user's name under "username", sets
	 * RESULT_OK and closes, so the starting activity receives it in onActivityResult.
	 */
	protected void selectContact(int position) {
        EaseUser user = adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("username", user.getUsername());
        setResult(RESULT_OK, intent);
        finish();
    }
	
	@Override
	public void back(View view){
		finish();
	}
	
	private void loadContacts(){
		// Cleared first, so calling this again does not duplicate contacts.
		contacts.clear();
		//获取此用户所有联系人
        Map<String, EaseUser> users = BenBenHelper.getInstance().getContacts();
        for (Map.Entry<String, EaseUser> entry : users.entrySet()) {
            // Entries stored under these four item keys are left out of the pickable list; every
            // other value is kept.
            if (!entry.getKey().equals("item_new_friends")
                    && !entry.getKey().equals("item_groups")
                    && !entry.getKey().equals("item_chatroom")
                    && !entry.getKey().equals("item_robots"))
                contacts.add(entry.getValue());
        }
        // 排序
        Collections.sort(contacts, new EaseUserComparator(this));
	}
}
