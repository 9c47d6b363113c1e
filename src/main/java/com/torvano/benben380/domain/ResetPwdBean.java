/*
 * Same shape as CalllingBackBean: a result string plus datas with errorCode and errorText.
 * errorCode reads as 0 when the key is absent.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

public class ResetPwdBean {

    @SerializedName("result")
    public String result;

    @SerializedName("datas")
    public DatasBean datas;

    public static class DatasBean {
        @SerializedName("errorCode")
        public int errorCode;
        @SerializedName("errorText")
        public String errorText;
    }
}
