/*
 * Gson target for a result string plus a datas array of nearby members with name, nickname,
 * avatar, sex and distance. Both levels implement Serializable, so the parsed list can be passed
 * on with Java serialization.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NearByInfoBean implements Serializable{

    @SerializedName("result")
    public String result;
    @SerializedName("datas")
    public List<NearByInfo> datas;

    public static class NearByInfo implements Serializable {

        @SerializedName("member_name")
        public String memberName;
        @SerializedName("member_nickname")
        public String memberNickname;
        @SerializedName("member_avatar")
        public String memberAvatar;
        @SerializedName("member_sex")
        public String memberSex;
        /**
         * distance is an int. Gson raises a syntax error for a fractional JSON value such as 1.5
         * and leaves 0 when the key is absent.
         */
        @SerializedName("distance")
        public int distance;
    }
}
