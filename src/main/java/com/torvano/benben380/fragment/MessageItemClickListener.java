/*
 * Opens a chat when a row in the MessageFragment conversation list is tapped. The conversation's
 * user name is compared with the signed-in user, truncated by the application's storeId. A match
 * shows a "can't chat with yourself" toast; any other name starts ChatActivity with that name as
 * the chat target.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.ChatActivity;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;

class MessageItemClickListener  implements AdapterView.OnItemClickListener {
    final MessageFragment outerFragment;

    MessageItemClickListener(MessageFragment messageFragment) {
        outerFragment=messageFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The conversation is looked up from the list view by the tapped position, so list data
        // and adapter positions must stay aligned.
        EMConversation conversation = outerFragment.conversationListView.getItem(position);
        String curId = conversation.getUserName();
        // The current user is truncated by the store number before the comparison. A conversation
        // whose name equals that truncated form counts as oneself.
        int storeId = BenBenApplication.getInstance().storeId;
        String current = AppUtils
                .truncate(EMChatManager.getInstance().getCurrentUser(),
                        storeId);
        if (curId.equals(current)) {
            Toast.makeText(outerFragment.getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        } else {
            // 进入聊天页面
            Intent intent = new Intent(outerFragment.getActivity(), ChatActivity.class);
            // ChatActivity receives the raw conversation user name under the "userId" key, the
            // same key FriendsChildClickListener uses.
            intent.putExtra("userId", curId);
            outerFragment.startActivity(intent);
        }

    }
}
