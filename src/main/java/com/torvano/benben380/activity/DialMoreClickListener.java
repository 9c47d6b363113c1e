/*
 * Opens a popup listing the matched contacts under the number label when the more button is
 * clicked. It first swaps the delete icon for the keypad toggle and shows the name and number
 * labels. It then sizes a full-width popup to fill the screen below the info layout, fills it with
 * the activity's contactSorter adapter, slides the list in and shows it. Dismissing the popup
 * brings the delete button back through DialPopupDismissListener.
 */
package com.torvano.benben380.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvano.benben380.R;

/**
 * 更多按钮监听器
 */
class DialMoreClickListener implements View.OnClickListener{

	/**上下文环境*/
	final DialActivity owner;
	
	DialMoreClickListener(DialActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// 删除按钮隐藏
        owner.deleteIcon.setVisibility(View.GONE);
        // 显示键盘隐藏与显示按钮
        owner.keypadToggleIcon.setVisibility(View.VISIBLE);
        owner.keypadToggleIcon.setBackgroundResource(R.drawable.z_xl_btn_dial_pad_background_selector);

        // 将信息布局设置成显示联系人姓名和号码
        owner.nameText.setVisibility(View.VISIBLE);
        owner.numberText.setVisibility(View.VISIBLE);

        // 联系人列表弹出设置
        WindowManager wm = owner.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        owner.popupWindow = new PopupWindow(owner.activity);
        owner.popupWindow.setWidth(width);
        int[] location = new int[2];
        owner.infoLayout.getLocationInWindow(location);
        // Height is the screen height minus the info layout's top and its height. For example, a
        // 1920-pixel screen with the layout at y 400 and 200 pixels tall gives a 1320-pixel popup.
        int height = wm.getDefaultDisplay().getHeight() - location[1] - owner.infoLayout.getHeight();
        owner.popupWindow.setHeight(height);

        // 联系人填充
        View popupContent = View.inflate(owner.activity, R.layout.z_xl_item_popup_contacts, null);
        owner.contactList = (ListView) popupContent.findViewById(R.id.lv_contacts_popup);
        owner.contactList.setAdapter(owner.contactSorter);
        owner.popupWindow.setContentView(popupContent);

        // 设置popupwindow可以获取焦点，点击listview外部隐藏popupwindow
        owner.popupWindow.setFocusable(true);
        owner.popupWindow.setOutsideTouchable(true);

        // On older platform versions a PopupWindow is dismissed by an outside tap only when it has
        // a background drawable.
        ColorDrawable background = new ColorDrawable(Color.WHITE);
        // 设置点击外面时背景根popupwindow外传
        owner.popupWindow.setBackgroundDrawable(background);

        // 设置popupWindow动画效果
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        owner.contactList.startAnimation(animation);

        // 弹出
        owner.popupWindow.showAsDropDown(owner.numberText);

        owner.popupWindow.setOnDismissListener(new DialPopupDismissListener(this));

        owner.initSystemBar();
		
	}

}
