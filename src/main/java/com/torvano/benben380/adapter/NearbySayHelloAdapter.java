package com.torvano.benben380.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseUserUtils;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.InviteMessageDao;
import com.torvano.benben380.domain.InviteMessage;
import com.torvano.benben380.utils.AppUtils;

import java.util.List;

/**
 * List of the people who said hello: saying hello is a friend request with a greeting
 * (AddContactActivity's dialog_say_hello), and each one received is kept as an invite message.
 * A row shows who it came from and the greeting.
 */
public class NearbySayHelloAdapter extends BaseAdapter {
	private final Context context;
	private final List<InviteMessage> greetings;

	public NearbySayHelloAdapter(Context context) {
		this.context = context;
		greetings = new InviteMessageDao(context).loadInviteMessages();
	}

	@Override
	public int getCount() {
		return greetings.size();
	}

	@Override
	public Object getItem(int position) {
		return greetings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_nearby_people, null);
			convertView.findViewById(R.id.iv_method_status).setVisibility(View.GONE);
		}
		InviteMessage greeting = greetings.get(position);
		String from = AppUtils.truncate(greeting.getFrom(), BenBenApplication.getInstance().storeId);
		EaseUserUtils.setUserNick(from, (TextView) convertView.findViewById(R.id.tv_method_name));
		((TextView) convertView.findViewById(R.id.tv_publish_time)).setText(greeting.getReason());
		return convertView;
	}
}
