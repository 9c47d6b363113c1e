/*
 * Routes a tap on a friend row either to a can't-chat-with-yourself toast or to
 * FriendsProfileActivity2 with the username and is_show_button set to true. The current user comes
 * from EMChatManager with the store suffix removed by AppUtils.truncate, which is the reverse of
 * how DeleteContactRunnable appends storeId.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.FriendsProfileActivity2;
import com.torvano.benben380.utils.AppUtils;

class ItemClickHandler implements AdapterView.OnItemClickListener {
	final FriendsChildFragment fragment;

	ItemClickHandler(FriendsChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		EaseUser user = (EaseUser) fragment.listView.getItemAtPosition(position);
		String username = user.getUsername();
		// A username matching the current user without its storeId shows the
		// can't-chat-with-yourself toast instead of the profile.
		if (username.equals(AppUtils.truncate(
				EMChatManager.getInstance().getCurrentUser(), fragment.storeId))) {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(fragment.getActivity(), R.string.Cant_chat_with_yourself,
					0).show();
		} else {
			fragment.startActivity(new Intent(fragment.getActivity(),
					FriendsProfileActivity2.class).putExtra("username",
					username).putExtra("is_show_button", true));
		}
	}
}
