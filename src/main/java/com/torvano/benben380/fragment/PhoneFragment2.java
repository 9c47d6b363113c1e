/*
 * Phone screen with three tabs. The call records and address book tabs swap two child fragments
 * inside phone_content by hiding one and showing the other, while the dial tab opens DialActivity.
 * Both fragments are created in onCreateView, and the records tab starts out selected and shown.
 * Every transaction goes through the activity's support fragment manager.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvano.benben380.R;
import com.torvano.benben380.activity.DialActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 拨打电话页面
 *
 */
public class PhoneFragment2 extends Fragment implements View.OnClickListener {
	/** 标签栏:通话记录、拨号、通讯录 **/
	@ViewInject(R.id.call_records_tab)
	private LinearLayout recordsTab;
	@ViewInject(R.id.call_tab)
	private LinearLayout dialTab;
	@ViewInject(R.id.address_book_tab)
	private LinearLayout addressTab;
	
	/** 显示拨打通话记录的图标 **/
	@ViewInject(R.id.tab_call_records_icon)
	private ImageView recordsIcon;
	/** 显示通讯录的图标 **/
	@ViewInject(R.id.tab_address_book_icon)
	private ImageView addressIcon;
	/** 显示拨号的图标 **/
	@ViewInject(R.id.tab_call_icon)
	private ImageView extraIcon;
	
	/**
	 * Created once per onCreateView and reused on every tab switch.
	 */
	private AddressBookFragment2 addressFragment;
	private CallRecordsFragment recordsFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_phone2, null);
		ViewUtils.inject(this, rootView);

		recordsTab.setOnClickListener(this);
		dialTab.setOnClickListener(this);
		addressTab.setOnClickListener(this);

		recordsFragment = new CallRecordsFragment();
		addressFragment = new AddressBookFragment2();

		// Initial state: the records icon is selected and the records fragment is added and shown
		// in the container.
		recordsIcon.setSelected(true);
		getActivity().getSupportFragmentManager().beginTransaction()
		.add(R.id.phone_content,recordsFragment).show(recordsFragment).commit();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.call_records_tab:
			recordsIcon.setSelected(true);
			addressIcon.setSelected(false);
			extraIcon.setSelected(false);
			transaction.hide(addressFragment);
			// Added only the first time; later switches just show it again, since adding an
			// already added fragment would throw.
			if(!recordsFragment.isAdded()){
				transaction.add(R.id.phone_content,recordsFragment);
			}
			transaction.show(recordsFragment).commit();
			break;
		case R.id.address_book_tab:
			addressIcon.setSelected(true);
			extraIcon.setSelected(false);
			recordsIcon.setSelected(false);
			transaction.hide(recordsFragment);
			if(!addressFragment.isAdded()){
				transaction.add(R.id.phone_content,addressFragment);
			}
			transaction.show(addressFragment).commit();
			break;
		case R.id.call_tab:
			transaction.hide(addressFragment);
			transaction.hide(recordsFragment);
			Intent intent = new Intent(getActivity(),DialActivity.class);
			startActivity(intent);
			// The dial tab opens a separate activity with a scale-in animation and leaves the tab
			// icon selection as it was.
			getActivity().overridePendingTransition(
					R.anim.activity_in_scale, R.anim.activity_out);
			break;
		}
	}
}
