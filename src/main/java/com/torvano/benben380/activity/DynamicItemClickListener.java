/*
 * Opens MyCircleDetailsActivity for a tapped post in MyCircleActivity's list. It takes the post
 * either from the offline pendingDynamics cache, with its cached comments attached, or from the
 * static dynamics list. It passes the post serialized, along with its index and Tag "0".
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torvano.benben380.domain.MeCircleDynamicBean;

import java.util.ArrayList;

class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    private final MyCircleActivity activity;

    DynamicItemClickListener(MyCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        try {
            // Row 1 opens nothing; other rows are shifted down by two, so row 5 maps to post index
            // 3.
            if (pos == 1) {
                return;
            }
            pos -= 2;

            MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic dynamic = null;
            if (activity.offline) {
                dynamic = (MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic) activity.pendingDynamics.get(pos);
                // commentLists is filled in the same order as pendingDynamics, so the same index
                // finds this post's comments.
                ArrayList<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic> list = activity.commentLists.get(pos);
                dynamic.comment = list;
            } else {
                if (MyCircleActivity.dynamics != null) {
                    dynamic = MyCircleActivity.dynamics.get(pos);
                }
            }

            if (dynamic != null) {
                Intent intent = new Intent(activity, MyCircleDetailsActivity.class);
                intent.putExtra("position", pos);
                intent.putExtra("Tag", "0");
                Bundle bundle = new Bundle();
                bundle.putSerializable("meCircleDynamic", dynamic);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
