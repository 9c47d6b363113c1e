// Stand-in for EaseUI 2.x com.easemob.easeui.adapter.EaseContactAdapter: contacts under their
// initial letter. Rows come from the given layout (ids name and header), or are built in code when
// the layout is 0.
package com.easemob.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseUserUtils;

import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
	private final int layoutRes;

	public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
		super(context, resource, objects);
		layoutRes = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			if (layoutRes != 0) {
				row = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
				row.setTag(new TextView[] { (TextView) row.findViewById(id("header")), (TextView) row.findViewById(id("name")) });
			} else {
				row = codeRow();
			}
		}
		TextView[] views = (TextView[]) row.getTag();
		EaseUser user = getItem(position);
		String letter = user.getInitialLetter();
		boolean first = position == 0 || letter == null || !letter.equals(getItem(position - 1).getInitialLetter());
		if (views[0] != null) {
			views[0].setText(letter);
			views[0].setVisibility(first && !TextUtils.isEmpty(letter) ? View.VISIBLE : View.GONE);
		}
		// Only the header and the name are filled; EaseUI's adapter also loads each contact's
		// avatar into the row.
		if (views[1] != null) {
			views[1].setText(EaseUserUtils.getDisplayName(user, user.getUsername()));
		}
		return row;
	}

	private View codeRow() {
		Context context = getContext();
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		TextView header = new TextView(context);
		header.setBackgroundColor(Color.LTGRAY);
		header.setPadding(pad, 0, pad, 0);
		TextView name = new TextView(context);
		name.setTextSize(16);
		name.setPadding(pad, pad, pad, pad);
		row.addView(header);
		row.addView(name);
		row.setTag(new TextView[] { header, name });
		return row;
	}

	/** The app's id of that name (its layouts define them). */
	private int id(String name) {
		return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
	}
}
