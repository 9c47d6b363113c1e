/*
 * Opens SayHelloActivity for the tapped person in the nearby list. First it checks whether that
 * person is already an Easemob contact. Both branches send the same member name and bean and
 * differ only in the Tag extra.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.torvano.benben380.domain.NearByInfoBean;
import com.torvano.benben380.utils.AppUtils;

class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    final PeopleNearbyActivity peopleNearbyActivity;

    NearbyItemClickListener(PeopleNearbyActivity peopleNearbyActivity) {
        this.peopleNearbyActivity = peopleNearbyActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes nearbyList directly, so the list must be in the same order as the
        // rows shown.
        String memberName = ((NearByInfoBean.NearByInfo) this.peopleNearbyActivity.nearbyList.get(position)).memberName;
        // The contact key is memberName combined with the activity's storeId by
        // AppUtils.appendNumber. The same form is used in AddContactRunnable, so keys built there
        // and here match.
        String easeUserName = AppUtils.appendNumber(memberName, this.peopleNearbyActivity.storeId);
        try {
            // Tag "1" marks an existing contact and Tag "2" a non-contact. For example, a person
            // whose combined key is in the contact list opens with Tag "1".
            if (EMContactManager.getInstance().getContactUserNames().contains(easeUserName)) {
                NearByInfoBean.NearByInfo bean = (NearByInfoBean.NearByInfo) this.peopleNearbyActivity.nearbyList.get(position);
                Intent intent = new Intent(this.peopleNearbyActivity.activity, SayHelloActivity.class);
                intent.putExtra("Tag", "1");
                intent.putExtra("member_name", memberName);
                intent.putExtra("personal", bean);
                this.peopleNearbyActivity.startActivity(intent);
            } else {
                NearByInfoBean.NearByInfo bean = (NearByInfoBean.NearByInfo) this.peopleNearbyActivity.nearbyList.get(position);
                Intent intent = new Intent(this.peopleNearbyActivity.activity, SayHelloActivity.class);
                intent.putExtra("Tag", "2");
                intent.putExtra("member_name", memberName);
                intent.putExtra("personal", bean);
                this.peopleNearbyActivity.startActivity(intent);
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }
}
