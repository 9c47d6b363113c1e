/*
 * Lists sign-in rewards, one row per Is_sign entry. Each row states the number of consecutive
 * sign-in days and the phone credit earned on that day. Rows are reused through SigninViewHolder
 * stored in the view tag.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.SigninAuthorityBean.Sigin_Datas.Is_sign;

import java.util.List;

/**
 * 签到信息adapter
 * 
 */
public class SigninAdapter extends BaseAdapter {

	private Context context;
	private List<Is_sign> signinDays;

	public SigninAdapter(Context context, List<Is_sign> signinDays) {
		super();
		this.context = context;
		this.signinDays = signinDays;
	}

	@Override
	public int getCount() {
		return signinDays.size();
	}

	@Override
	public Object getItem(int position) {
		return signinDays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SigninViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_toppandl_signin, null);
			holder = new SigninViewHolder(this);
			holder.dayText = (TextView) convertView.findViewById(R.id.toppand_day);
			convertView.setTag(holder);
		} else {
			holder = (SigninViewHolder) convertView.getTag();
		}
		// 取出的签到集合数据
		final Is_sign signins = signinDays.get(position);
		String day = signins.days;
		String money = signins.money;
		// Built by string concatenation, so days "7" and money "2" give "连续签到7天,当天可获得2元话费", and a
		// null field appears as the text "null".
		holder.dayText.setText("连续签到" + day+"天,当天可获得"+money+"元话费");

		return convertView;
	}

}
