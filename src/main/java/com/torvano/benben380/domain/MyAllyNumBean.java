/*
 * Gson target for one datas object with first, second, third and sum values, all delivered as
 * strings rather than numbers.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

public class MyAllyNumBean {

    @SerializedName("datas")
    public MyAllyNumDatas datas;

    public static class MyAllyNumDatas {
        @SerializedName("first")
        public String first;
        @SerializedName("second")
        public String second;
        @SerializedName("third")
        public String third;
        @SerializedName("sum")
        public String sum;
    }
}
