package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

/**
 * The store account (read by UserInfoCallback). The short field names are bound to the keys below.
 */
public class StoreBean {

    @SerializedName("result")
    public String a;

    @SerializedName("datas")
    public StoreDatas b;

    public static class StoreDatas {
        @SerializedName("member_id")
        public String a;
        @SerializedName("member_name")
        public String b;
        @SerializedName("member_avatar")
        public String c;
        @SerializedName("member_nickname")
        public String d;
        @SerializedName("member_signature")
        public String e;
        /** 1 when the store has a shop */
        @SerializedName("store_status")
        public int f;
    }
}
