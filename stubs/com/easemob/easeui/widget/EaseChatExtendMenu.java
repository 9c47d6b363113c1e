// Stand-in for EaseUI 2.x com.easemob.easeui.widget.EaseChatExtendMenu: the row of extra chat
// actions (video, file, calls ...) under the input bar.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class EaseChatExtendMenu extends LinearLayout {
	public interface EaseChatExtendMenuItemClickListener {
		void onClick(int itemId, View view);
	}

	public EaseChatExtendMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void registerMenuItem(String name, int drawableRes, final int itemId,
			final EaseChatExtendMenuItemClickListener listener) {
		Button item = new Button(getContext());
		item.setText(name);
		item.setTag(itemId);
		if (drawableRes != 0) {
			item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
		}
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(itemId, v);
				}
			}
		});
		addView(item);
	}
}
