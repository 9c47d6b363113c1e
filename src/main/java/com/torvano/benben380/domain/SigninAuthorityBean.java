/*
 * Gson target for sign-in status. oldDays arrives as a string, todaySign as a boolean that reads
 * false when absent, and isSign as a list of money/days string pairs. Every level is Serializable,
 * so the parsed result can be passed on with Java serialization.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SigninAuthorityBean implements Serializable {

    @SerializedName("datas")
    public Sigin_Datas datas;

    public static class Sigin_Datas implements Serializable {
        @SerializedName("olddays")
        public String oldDays;
        @SerializedName("todaysign")
        public boolean todaySign;
        @SerializedName("is_sign")
        public List<Is_sign> isSign;

        public static class Is_sign implements Serializable{
            @SerializedName("money")
            public String money;
            @SerializedName("days")
            public String days;
        }
    }
}
