/*
 * Phone recharge screen with two tabs, card code (kami) and online, each backed by a fragment in
 * one shared container. onCreate creates both fragments, marks the kami tab selected, and adds
 * only the kami fragment. A tab click hides the other fragment, adds the chosen one on first use,
 * and shows it, so each fragment stays attached after its first add. The back bar closes the
 * screen.
 */
package com.torvano.benben380.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.fragment.KamiChargeFragment;
import com.torvano.benben380.fragment.OnlineChargeFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PhoneChargeActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.layout_nav_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.txt_nav_title)
	private TextView titleText;
	@ViewInject(R.id.tab_kami)
	private RelativeLayout kamiTab;
	@ViewInject(R.id.indicator_kami)
	private View kamiIndicator;
	@ViewInject(R.id.tab_online)
	private RelativeLayout onlineTab;
	@ViewInject(R.id.indicator_online)
	private View onlineIndicator;
	
	private KamiChargeFragment kamiFragment;
	private OnlineChargeFragment onlineFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_charge);
		ViewUtils.inject(this);

		kamiFragment = new KamiChargeFragment();
		onlineFragment = new OnlineChargeFragment();
		kamiTab.setSelected(true);
		kamiIndicator.setVisibility(View.VISIBLE);
		// Only the kami fragment is added now. The online fragment is added on its first tab
		// click.
		getSupportFragmentManager().beginTransaction().add(R.id.layout_phone_charge_fragment, kamiFragment).commit();
		initSystemBar();
	}

	private void initSystemBar() {
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setClickable(true);
		titleText.setText("充值中心");
		
		backLayout.setOnClickListener(this);
		kamiTab.setOnClickListener(this);
		onlineTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A transaction is begun for every click, including back, but only the two tab cases
		// commit one.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		
		switch (v.getId()) {
			case R.id.layout_nav_back:
				finish();
				break;
				
			case R.id.tab_kami:
				onlineTab.setSelected(false);
				kamiTab.setSelected(true);
				kamiIndicator.setVisibility(View.VISIBLE);
				onlineIndicator.setVisibility(View.GONE);
				if (onlineFragment != null) {
					fragmentTransaction.hide(onlineFragment);
				}
				// The isAdded guard prevents adding an attached fragment a second time, which
				// FragmentManager rejects with IllegalStateException.
				if (!kamiFragment.isAdded()) {
					fragmentTransaction.add(R.id.layout_phone_charge_fragment, kamiFragment);
				}
				// Hide and show are committed together, so the visible fragment swaps in one step.
				fragmentTransaction.show(kamiFragment).commit();
				break;
				
			case R.id.tab_online:
				kamiTab.setSelected(false);
				onlineTab.setSelected(true);
				kamiIndicator.setVisibility(View.GONE);
				onlineIndicator.setVisibility(View.VISIBLE);
				if (kamiFragment != null) {
					fragmentTransaction.hide(kamiFragment);
				}
				if (!onlineFragment.isAdded()) {
					fragmentTransaction.add(R.id.layout_phone_charge_fragment, onlineFragment);
				}
				// This mirrors the kami case: hide kami, add online once, then show and commit.
				fragmentTransaction.show(onlineFragment).commit();
				break;
		}
	}
	
}
