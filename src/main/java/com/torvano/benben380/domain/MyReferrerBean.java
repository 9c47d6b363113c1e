/*
 * Gson target for a single datas object describing one member by name, nickname, avatar and sex.
 * Unlike MyAllyBean, datas here is one object, not an array.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

public class MyReferrerBean {

    @SerializedName("datas")
    public MyReferrerDatas datas;

    public static class MyReferrerDatas {
        @SerializedName("member_name")
        public String memberName;
        @SerializedName("member_nickname")
        public String memberNickname;
        @SerializedName("member_avatar")
        public String memberAvatar;
        @SerializedName("member_sex")
        public String memberSex;
    }
}
