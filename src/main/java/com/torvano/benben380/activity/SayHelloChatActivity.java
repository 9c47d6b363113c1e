/*
 * Shows the list of nearby people who sent a greeting: onCreate inflates the layout, injects the
 * views, then fills the title bar and attaches a NearbySayHelloAdapter built from the activity to
 * the list. Of the two layouts given this click listener, onClick acts only on the back layout,
 * which finishes the screen.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.NearbySayHelloAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 附近打招呼的人
 */
public class SayHelloChatActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.cc_title_text)
	private TextView titleText;
	@ViewInject(R.id.cc_back_layout)
	private LinearLayout backLayout;
	@ViewInject(R.id.unread_msg_back_layout)
	private LinearLayout topLayout;
	@ViewInject(R.id.nearby_saylist)
	private ListView nearbyList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_sayhello);
		ViewUtils.inject(activity);
		initSystemBar();
	}

	private void initSystemBar() {
		backLayout.setVisibility(View.VISIBLE);
		topLayout.setVisibility(View.VISIBLE);
		titleText.setText("附近打招呼的人");
		topLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		NearbySayHelloAdapter friendAdapter = new NearbySayHelloAdapter(activity);
		nearbyList.setAdapter(friendAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cc_back_layout:
			finish();
			break;
		}
	}
}
