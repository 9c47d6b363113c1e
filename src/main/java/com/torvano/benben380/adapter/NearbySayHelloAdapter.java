package com.torvano.benben380.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List of the people nearby who said hello. Nothing in the app records them, so the list is empty.
 */
public class NearbySayHelloAdapter extends BaseAdapter {
	private final Context context;

	public NearbySayHelloAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
