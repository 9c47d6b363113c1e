/*
 * Gson response shape: a string result plus a nested datas object with a numeric errorCode and an
 * errorText message.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

public class CalllingBackBean {

    @SerializedName("result")
    public String result;

    @SerializedName("datas")
    public DatasBean datas;


    /**
     * If the JSON has no errorCode key, Gson leaves the int at 0.
     */
    public static class DatasBean {
        /**
         * 错误码
         */
        @SerializedName("errorCode")
        public int errorCode;
        /*错误提示*/
        @SerializedName("errorText")
        public String errorText;
    }
}
