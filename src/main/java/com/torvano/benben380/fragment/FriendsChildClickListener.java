/*
 * Routes taps on the FriendsChildFragment header rows to their screens: new-friend requests,
 * people nearby, public chat rooms, and a chat with the shop. The people-nearby row depends on a
 * flag in the fragment's userSession: once the user has turned off the tip, the activity opens
 * directly, and until then the fragment's options dialog is shown. Each branch reads its state
 * from the outer fragment at click time.
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.view.View;

import com.torvano.benben380.R;
import com.torvano.benben380.activity.ChatActivity;
import com.torvano.benben380.activity.NewFriendsMsgActivity;
import com.torvano.benben380.activity.PeopleNearbyActivity;
import com.torvano.benben380.activity.PublicChatRoomsActivity;
import com.torvano.benben380.utils.AppUtils;

public class FriendsChildClickListener implements View.OnClickListener {
    final FriendsChildFragment outerFragment;

    /**
     * Protected rather than package-private, so subclasses outside the package can reuse this
     * dispatch.
     */
    protected FriendsChildClickListener(FriendsChildFragment friendsChildFragment) {
        outerFragment=friendsChildFragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked header row's id. Other ids are ignored.
        switch (v.getId()) {
            case R.id.new_friends:
                outerFragment.startActivity(new Intent(outerFragment.getActivity(), NewFriendsMsgActivity.class));
                break;
            case R.id.item_groups:
                // The flag is set to true by NearbyConfirmListener when its "don't remind"
                // checkbox is ticked; until then every tap goes through showOptionsDialog.
                if (outerFragment.userSession.isNearbyTipDisabled()) {
                    outerFragment.startActivity(new Intent(outerFragment.getActivity(), PeopleNearbyActivity.class));
                } else {
                    outerFragment.showOptionsDialog();
                }

                break;
            case R.id.chat_room_item:
                outerFragment.startActivity(new Intent(outerFragment.getActivity(), PublicChatRoomsActivity.class));
                break;
            case R.id.item_chartroom:
                // The chat target id is whatever AppUtils.appendNumber returns for the shop user
                // id and the store id.
                outerFragment.startActivity(new Intent(outerFragment.getActivity(), ChatActivity.class).putExtra("userId", AppUtils.appendNumber(outerFragment.shopUserId, outerFragment.storeId)));
                break;
        }
    }
}
