// Stand-in for EaseUI 2.x com.easemob.easeui.widget.EaseAlertDialog: a message with OK (and
// Cancel), reporting the choice to an AlertDialogUser. Its views are built in code.
package com.easemob.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseAlertDialog extends Dialog {
	public interface AlertDialogUser {
		void onResult(boolean confirmed, Bundle bundle);
	}

	private final Bundle bundle;
	private final AlertDialogUser user;

	public EaseAlertDialog(Context context, int msgId) {
		this(context, "提示", context.getString(msgId), null, null, false);
	}

	public EaseAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user,
			boolean showCancel) {
		super(context);
		this.bundle = bundle;
		this.user = user;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(pad, pad, pad, pad);
		if (title != null) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setTextSize(18);
			content.addView(titleView);
		}
		TextView msgView = new TextView(context);
		msgView.setText(msg);
		msgView.setPadding(0, pad / 2, 0, pad / 2);
		content.addView(msgView);
		LinearLayout buttons = new LinearLayout(context);
		if (showCancel) {
			buttons.addView(button(context, "取消", false));
		}
		buttons.addView(button(context, "确定", true));
		content.addView(buttons);
		setContentView(content);
	}

	private Button button(Context context, String text, final boolean confirmed) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (user != null) {
					user.onResult(confirmed, bundle);
				}
			}
		});
		return button;
	}
}
