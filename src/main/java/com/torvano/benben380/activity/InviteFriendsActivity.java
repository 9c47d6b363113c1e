/*
 * Lets the user invite contacts passed in the "invite_list" intent extra. It first fetches the
 * store's invite text from the server through InviteFriendsCallback. showContacts then binds the
 * list, giving each item tap that text through InviteItemClickListener.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.ContactAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.SortModel;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.view.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.fragment_invite_friends)
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.title_left_layout)
	private LinearLayout backLayout;
	@ViewInject(R.id.menu_title_text)
	private TextView titleText;
	@ViewInject(R.id.contactlist)
	private ListView contactList;
	
	List<SortModel> friendList;

	InviteFriendsActivity activity7;

	private int storeId;

	LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity7 = this;
		storeId = BenBenApplication.getInstance().getStoreId();
		
		// Unchecked cast: the caller must pass a serializable List of SortModel.
		friendList = (List<SortModel>) getIntent().getSerializableExtra("invite_list");
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setClickable(true);
		backLayout.setOnClickListener(this);

		titleText.setText("邀请朋友");
		
		loadingDialog = new LoadingDialog(this, "");
		
		loadInviteText();
	}

	private void loadInviteText() {
		// When offline no request is made, the dialog stays hidden, and only a toast is shown.
		if (AppUtils.isNetworkConnected(activity7)) {
			loadingDialog.show();
			// 10-second timeout; the result goes to InviteFriendsCallback.
			HttpUtils httpClient = new HttpUtils(10 * 1000);
			String getUrl = "http://203.0.113.10/phoneapi/index.php?act=phone_vos&op=get_inviter_text&store_id=" + storeId;
			InviteFriendsCallback callback = new InviteFriendsCallback(this);
			httpClient.send(HttpMethod.GET, getUrl, callback);
		} else {
			AppUtils.showToast(activity7, getResources().getString(R.string.poor_network));
		}
	}
	
	/**
	 * Builds the adapter from friendList and hands inviteText to the item-click listener.
	 */
	final void showContacts(String inviteText){
		contactList.setAdapter(new ContactAdapter(activity7, friendList, "InviteFriendsActivity"));
		contactList.setOnItemClickListener(new InviteItemClickListener(this, inviteText));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_layout:
			finish();
			break;

		default:
			break;
		}
	}
}
