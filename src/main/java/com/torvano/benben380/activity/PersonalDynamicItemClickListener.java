/*
 * Opens MyCircleDetailsActivity for the tapped post in PersonalActivity's list. The post comes
 * from the static dynamicList and is passed as a serializable extra together with its index and
 * Tag "1".
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torvano.benben380.domain.MeCircleDynamicBean;

class PersonalDynamicItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalActivity personalActivity;

    PersonalDynamicItemClickListener(PersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Any position above 0 is shifted down by one, so rows 0 and 1 both open item 0, and row 5
        // opens item 4.
        if (position != 0) {
            position--;
        }
        // Any error, for example an index past the end of dynamicList, is printed and no screen
        // opens.
        try {
            MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic meCircleDynamic = PersonalActivity.dynamicList.get(position);
            Intent intent = new Intent(this.personalActivity.context, MyCircleDetailsActivity.class);
            // The shifted index is the one sent as "position".
            intent.putExtra("position", position);
            intent.putExtra("Tag", "1");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("meCircleDynamic", meCircleDynamic);
            intent.putExtras(mBundle);
            this.personalActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
