/*
 * Shows a small popup with a delete icon next to a long-pressed conversation row in
 * MessageFragment. The popup is stored on the fragment, so only one exists at a time and
 * DeleteConversationListener can close it. The delete icon is wired to that listener with the
 * conversation at the pressed position.
 */
package com.torvano.benben380.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.easemob.chat.EMConversation;
import com.torvano.benben380.R;

class MessageItemLongClickListener  implements AdapterView.OnItemLongClickListener {
    final MessageFragment outerFragment;

    MessageItemLongClickListener(MessageFragment messageFragment) {
        outerFragment=messageFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Any popup still showing from an earlier long press is closed first, before the field is
        // overwritten with the new one.
        if (outerFragment.popupWindow != null && outerFragment.popupWindow.isShowing())
            outerFragment.popupWindow.dismiss();
        // getWidth() on Display is deprecated, hence the suppression; it returns the full display
        // width in pixels.
        @SuppressWarnings("deprecation")
        int width = outerFragment.getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();
        int[] sImaLocation = new int[2];
        // Only the y value of the row's position in the window is used, so the popup lines up with
        // the top of the pressed row.
        view.getLocationInWindow(sImaLocation);
        View popupView = View.inflate(outerFragment.getActivity(), R.layout.chat_item_long_click, null);
        // 删除会话
        ImageView ivDelete = (ImageView) popupView
                .findViewById(R.id.chat_delete_seesion);
        int itemHeight = view.getHeight();
        outerFragment.popupWindow = new PopupWindow(outerFragment.getActivity());
        ColorDrawable cd = new ColorDrawable(
                android.graphics.Color.WHITE);
        outerFragment.popupWindow.setBackgroundDrawable(cd);
        outerFragment.popupWindow.setContentView(popupView);
        // The popup is one fifth of the screen wide and as tall as the row. It is placed at x =
        // width - width/5, flush with the right edge; for example, a 1080 px screen gives a 216 px
        // popup at x 864.
        outerFragment.popupWindow.setWidth(width / 5);
        outerFragment.popupWindow.setHeight(itemHeight);
        // An outside-touchable, focusable popup with a background drawable closes when the user
        // taps elsewhere.
        outerFragment.popupWindow.setOutsideTouchable(true);
        outerFragment.popupWindow.setFocusable(true);
        outerFragment.popupWindow.showAtLocation(outerFragment.conversationListView,
                Gravity.LEFT | Gravity.TOP, width - (width / 5),
                sImaLocation[1]);
        EMConversation conversation = outerFragment.conversationListView.getItem(position);
        ivDelete.setOnClickListener(new DeleteConversationListener(this, conversation));
        // Returning true consumes the long press, so the item click that opens the chat is not
        // also fired.
        return true;
    }
}
