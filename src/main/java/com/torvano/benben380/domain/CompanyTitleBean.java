/*
 * Gson target for a response whose datas key holds a JSON array; each element gives ac_id, ac_name
 * and model as plain strings.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyTitleBean {

    @SerializedName("datas")
    public List<TitleBean> datas;
    public static class TitleBean {
        @SerializedName("ac_id")
        public String acId;
        @SerializedName("ac_name")
        public String acName;
        @SerializedName("model")
        public String model;
    }
}
