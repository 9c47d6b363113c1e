/*
 * Gson response shape for a single user: a result string plus one datas object with username,
 * nickname and avatar strings.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

public class FriendsBean {

    @SerializedName("result")
    public String result;

    @SerializedName("datas")
    public Datas datas;

    public static class Datas {

        /*用户名*/
        @SerializedName("username")
        public String username;

        /*昵称*/
        @SerializedName("nickname")
        public String nickname;

        /*头像*/
        @SerializedName("avatar")
        public String avatar;

    }
}
