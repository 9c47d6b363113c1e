/*
 * Flat Gson target for a push notice: id, alert text, title, time, image, type, url and ps_id.
 * Each is a string taken straight from its JSON key, and a missing key leaves null.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

public class NoticePsBean {

    /**
     * ps_id 商家id
     */

    @SerializedName("notice_id") public String noticeId;
    @SerializedName("notice_alert") public String noticeAlert;
    @SerializedName("push_title") public String pushTitle;
    @SerializedName("push_time") public String pushTime;
    @SerializedName("push_img") public String pushImg;
    @SerializedName("type") public String type;
    @SerializedName("url") public String url;
    @SerializedName("ps_id") public String psId;
}
