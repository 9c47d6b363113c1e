/*
 * Gson target for a datas array whose entries pair a minute string with a months string. Both stay
 * text, so callers must parse any numbers themselves.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthsSendBean {

    @SerializedName("datas")
    public List<MonthsSendDatas> datas;

    public static class MonthsSendDatas {
        @SerializedName("minute")
        public String minute;
        @SerializedName("months")
        public String months;
    }

}
