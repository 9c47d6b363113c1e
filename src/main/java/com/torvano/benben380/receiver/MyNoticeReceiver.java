/*
 * Handles JPush broadcasts. A received notification has its extras parsed and is stored through
 * BenBenDbManager, then announced with an app-specific broadcast. An opened notification is
 * announced the same way, then opens either the detail page for its url or the notice list. The
 * url field is shared by both paths, since each parses into it. The notification manager is
 * fetched once per receiver instance and kept in nm.
 */
package com.torvano.benben380.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.torvano.benben380.activity.NoticeActivity;
import com.torvano.benben380.activity.NoticeDetailActivity;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNoticeReceiver extends BroadcastReceiver {
    private NotificationManager nm;
    /**
     * Kept across onReceive calls on this instance, so when an opened notification has no usable
     * extras, the value already held decides which page opens.
     */
    private String url;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        }
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // The numeric notification id is stored as text and passed to saveNotice as its last
            // argument.
            String outer = String.valueOf(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));//通知ID
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);//附加字段Json
            String notice_alert = bundle.getString(JPushInterface.EXTRA_ALERT);//通知内容
            String notice_title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);//通知标题
            AppUtils.logDebug("--11==notice1=extras:"+extras);
            AppUtils.logDebug("--11==notice1=notice_alert:"+notice_alert);
            AppUtils.logDebug("--11==notice1=notice_title:"+notice_title);
            String id = null;
            String time = null;
            String title = null;
            String img = null;
            String type = null;
            if (extras != null) {
                try {
                    // Extras that are blank or the text null are skipped, and the parsed fields
                    // stay null.
                    if (!"".equals(extras) && !"null".equals(extras)) {
                        // getString throws when a key is absent, so parsing stops at the first
                        // missing key. Earlier fields keep their values, later ones stay null, and
                        // the notice is still saved.
                        JSONObject jsonObject = new JSONObject(extras);
                        id = jsonObject.getString("ps_id");
                        time = jsonObject.getString("push_time");
                        title = jsonObject.getString("push_title");
                        img = jsonObject.getString("push_img");
                        url = jsonObject.getString("url");
                        type = jsonObject.getString("type");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Saving runs whether or not parsing succeeded. url here is the field, so it may still
            // hold a value from an earlier broadcast.
            BenBenDbManager.getInstance().saveNotice(id, time, title, img, url, type, notice_alert, outer);
            Intent intent1 = new Intent("com.torvano.benben380.activity.MYPLATFORM_RECEIVED_NOTIFICATION_ACTION");
            context.sendBroadcast(intent1);
        }
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent intent1 = new Intent("com.torvano.benben380.activity.MYPLATFORM_RECEIVED_NOTIFICATION_ACTION_OPEN");
            context.sendBroadcast(intent1);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);//附加字段Json
            AppUtils.logDebug("--11==notice2=extras:"+extras);
            try {
                if (extras != null && !"".equals(extras) && !"null".equals(extras)) {
                    JSONObject jsonObject = new JSONObject(extras);
                    url = jsonObject.getString("url");
                }
                Intent intent2;
                // A usable url opens NoticeDetailActivity with it as the "url" extra; a blank url
                // or the text null opens NoticeActivity instead.
                if (url != null && !"".equals(url) && !"null".equals(url)) {
                    intent2 = new Intent(context, NoticeDetailActivity.class);
                    intent2.putExtra("url", url);
                } else {
                    intent2 = new Intent(context, NoticeActivity.class);
                }
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
