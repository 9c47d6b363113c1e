/*
 * Deletes one conversation after the user taps the delete icon in the long-press popup from
 * MessageItemLongClickListener. The chat conversation and any stored invite messages for the same
 * user name are removed. The message list and the unread badge are then refreshed, and the popup
 * is closed.
 */
package com.torvano.benben380.fragment;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.torvano.benben380.activity.MainActivity;
import com.torvano.benben380.cache.InviteMessageDao;

class DeleteConversationListener  implements View.OnClickListener {
    private final EMConversation conversation;
    final MessageItemLongClickListener listener;

    DeleteConversationListener(MessageItemLongClickListener messageItemLongClickListener, EMConversation conversation) {
        listener = messageItemLongClickListener;
        this.conversation=conversation;
    }

    @Override
    public void onClick(View v) {
        EMChatManager.getInstance().deleteConversation(conversation.getUserName(),
                conversation.isGroup(), false);
        // Invite messages are keyed by the same user name as the conversation, so both records for
        // the contact go together.
        InviteMessageDao inviteMessgeDao = new InviteMessageDao(listener.outerFragment.getActivity());
        inviteMessgeDao.deleteInviteMessages(conversation.getUserName());
        // The list is refreshed before the unread indicator, so the badge is recomputed after the
        // deletion is reflected.
        listener.outerFragment.refresh();
        // 更新消息未读数
        ((MainActivity) listener.outerFragment.getActivity()).refreshUnreadIndicator();
        // The popup is only dismissed when it still exists and is showing, which avoids a null
        // dereference if it was already cleared.
        if (listener.outerFragment.popupWindow != null
                && listener.outerFragment.popupWindow.isShowing())
            listener.outerFragment.popupWindow.dismiss();
    }
}
