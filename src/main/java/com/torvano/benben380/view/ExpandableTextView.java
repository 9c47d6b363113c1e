package com.torvano.benben380.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for long posts: while collapsed it shows the first maxLength characters and "...",
 * otherwise the whole text. setText keeps the whole text in fullText.
 */
public class ExpandableTextView extends TextView {

	public boolean collapsed = true;
	public int maxLength = 100;
	public String fullText;
	private boolean refreshing;

	public ExpandableTextView(Context context) {
		super(context);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (refreshing) {
			super.setText(text, type);
			return;
		}
		fullText = text == null ? "" : text.toString();
		refreshText();
	}

	/** Shows fullText trimmed or whole, as collapsed says. */
	public void refreshText() {
		String text = fullText == null ? "" : fullText;
		if (collapsed && text.length() > maxLength) {
			text = text.substring(0, maxLength) + "...";
		}
		refreshing = true;
		super.setText(text, BufferType.NORMAL);
		refreshing = false;
	}
}
