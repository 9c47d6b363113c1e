/*
 * Full-screen popup anchored to the bottom of the parent view, with camera, album and cancel
 * buttons. The constructor inflates the layout, starts the fade and slide-in animations, and shows
 * the window at once. It then wires each button to a listener that calls back into the activity
 * and dismisses this popup.
 */
package com.torvano.benben380.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torvano.benben380.R;

public class PhotoPickPopup extends PopupWindow {
	final PublishedActivity activity;

	@SuppressWarnings("deprecation")
	public PhotoPickPopup(PublishedActivity activity,final Context context,
			View parent) {
		this.activity = activity;

		View contentView = View.inflate(context, R.layout.popupwindow_addpic,
				null);
		contentView.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.fade_ins));
		LinearLayout fade = (LinearLayout) contentView
				.findViewById(R.id.fade_ll);
		fade.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_bottom_ins));

		this.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
		this.setHeight(LinearLayout.LayoutParams.FILL_PARENT);
		// A background drawable is set so that, together with setOutsideTouchable, a touch outside
		// the content can dismiss the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
		// Focusable so the popup receives key events such as back.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(contentView);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();

		Button cameraButton = (Button) contentView
				.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button) contentView
				.findViewById(R.id.item_popupwindows_photo);
		Button cancelButton = (Button) contentView
				.findViewById(R.id.item_popupwindows_cancel);

		// The camera button goes to PopupAlbumListener, which calls takePhoto. The album button
		// goes to PopupTestPicListener, which opens TestPicActivity.
		cameraButton.setOnClickListener(new PopupAlbumListener(this));
		albumButton.setOnClickListener(new PopupTestPicListener(this));
		cancelButton.setOnClickListener(new PopupCancelListener(this));
	}
}
