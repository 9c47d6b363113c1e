/*
 * Gson target for a datas array of members, each with name, nickname, avatar, sex and member_time,
 * all kept as strings.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAllyBean {

    @SerializedName("datas")
    public List<MyAllyBeanDatas> datas;

    public static class MyAllyBeanDatas {
        @SerializedName("member_name")
        public String memberName;
        @SerializedName("member_nickname")
        public String memberNickname;
        @SerializedName("member_avatar")
        public String memberAvatar;
        @SerializedName("member_sex")
        public String memberSex;
        @SerializedName("member_time")
        public String memberTime;
    }
}
