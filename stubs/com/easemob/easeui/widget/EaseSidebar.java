// Stand-in for EaseUI 2.x com.easemob.easeui.widget.EaseSidebar: the A-Z,# strip beside a contact
// list; touching a letter scrolls the list to the first contact under it.
package com.easemob.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.easemob.easeui.domain.EaseUser;

public class EaseSidebar extends View {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;

	public EaseSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = getHeight() / (float) LETTERS.length();
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, h * (i + 1) - h / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			int i = (int) (event.getY() / (getHeight() / (float) LETTERS.length()));
			i = Math.max(0, Math.min(i, LETTERS.length() - 1));
			select(LETTERS.substring(i, i + 1));
		}
		return true;
	}

	private void select(String letter) {
		ListAdapter adapter = listView == null ? null : listView.getAdapter();
		if (adapter == null) {
			return;
		}
		for (int position = 0; position < adapter.getCount(); position++) {
			Object item = adapter.getItem(position);
			if (item instanceof EaseUser && letter.equals(((EaseUser) item).getInitialLetter())) {
				listView.setSelection(position);
				return;
			}
		}
	}
}
