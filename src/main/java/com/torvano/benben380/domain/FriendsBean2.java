/*
 * Gson response shape for a friend list: result plus a datas array whose elements carry member
 * name, nickname, avatar and remarks.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendsBean2 {
    @SerializedName("result")
    public String result;
    @SerializedName("datas")
    public List<FriendDatas> datas;

    public static class FriendDatas {
        /**
         * These keys have no underscores ("membername"), unlike the "member_name" keys used by
         * MyAllyBean and similar beans.
         */
        @SerializedName("membername")
        public String memberName;
        @SerializedName("membernickname")
        public String memberNickname;
        @SerializedName("memberavatar")
        public String memberAvatar;
        @SerializedName("remarks")
        public String remarks;
    }
}
