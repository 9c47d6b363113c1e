/*
 * Gson target for a datas array in which each entry pairs a membername with an is_register flag
 * kept as a string.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IsRegisterBean {
    @SerializedName("datas")
    public List<IsRegisterDatasBean> datas;
    public static class  IsRegisterDatasBean {
        @SerializedName("membername")
        public String memberName;
        @SerializedName("is_register")
        public String isRegister;
    }
}
