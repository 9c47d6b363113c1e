// Stand-in for EaseUI 2.x com.easemob.easeui.widget.EaseChatInputMenu: the chat input bar (text,
// "+" for the extend menu, send), its children declared in ease_fragment_chat.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.easemob.easeui.R;
import com.easemob.easeui.widget.EaseChatExtendMenu.EaseChatExtendMenuItemClickListener;

public class EaseChatInputMenu extends LinearLayout {
	public interface ChatInputMenuListener {
		void onSendMessage(String content);
	}

	private EditText editText;
	private EaseChatExtendMenu extendMenu;
	private ChatInputMenuListener listener;

	public EaseChatInputMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		editText = (EditText) findViewById(R.id.ease_chat_edit);
		extendMenu = (EaseChatExtendMenu) findViewById(R.id.ease_extend_menu);
		findViewById(R.id.ease_chat_more).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
		findViewById(R.id.ease_chat_send).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editText.getText().toString();
				if (content.trim().length() > 0 && listener != null) {
					editText.setText("");
					listener.onSendMessage(content);
				}
			}
		});
	}

	public void setChatInputMenuListener(ChatInputMenuListener listener) {
		this.listener = listener;
	}

	public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
			EaseChatExtendMenuItemClickListener listener) {
		extendMenu.registerMenuItem(getContext().getString(nameRes), drawableRes, itemId, listener);
	}

	public void hideExtendMenuContainer() {
		extendMenu.setVisibility(GONE);
	}

	/** Closes the extend menu if open; true when there was nothing to close. */
	public boolean onBackPressed() {
		if (extendMenu.getVisibility() == VISIBLE) {
			hideExtendMenuContainer();
			return false;
		}
		return true;
	}
}
