/*
 * Gson target for a friend-circle feed: datas wraps a data list of posts, and each post carries
 * its text, photos, place, time, like fields, poster details and a list of comment entries. Every
 * nested class is a non-static inner class, so each instance is tied to an enclosing instance, and
 * code that builds one by hand must write outer.new FriendsCircleDatas() and so on. Ids, types and
 * times all arrive as strings, and likeCount is the only numeric field.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FriendsCircleDynamicBean {

    @SerializedName("datas")
    public FriendsCircleDatas datas;

    public class FriendsCircleDatas {
        /**
         * The declared type is ArrayList rather than List, so callers can use ArrayList methods
         * directly. If the "data" key is missing, the field stays null rather than empty.
         */
        @SerializedName("data")
        public ArrayList<FriendsCircleDynamic> data;

        public class FriendsCircleDynamic {
            /**
             * member_id 会员id
             * dynamic_type 动态类型
             * text_type 文字类型
             * store_id 店铺或商品或text标签
             * friend_dynamic 朋友圈内容
             * friend_photos 图片
             * friend_place 地址
             * time 发表的时间
             * comment 评论回复的内容
             * isshowlike 是否显示赞
             * likecount 赞的数量
             */

            @SerializedName("member_id")
            public String memberId;
            @SerializedName("dynamic_type")
            public String dynamicType;
            @SerializedName("text_type")
            public String textType;
            @SerializedName("store_id")
            public String storeId;
            @SerializedName("friend_dynamic")
            public String friendDynamic;
            /**
             * All photos for a post are held in this one string, not in a list.
             */
            @SerializedName("friend_photos")
            public String friendPhotos;
            @SerializedName("friend_place")
            public String friendPlace;
            @SerializedName("time")
            public String time;
            @SerializedName("comment")
            public List<CommentDynamic> comment;
            /**
             * isShowLike is a string flag. likeCount is an int, which Gson leaves at 0 when the
             * key is absent.
             */
            @SerializedName("isshowlike")
            public String isShowLike;
            @SerializedName("likecount")
            public int likeCount;
            @SerializedName("member_name")
            public String memberName;
            @SerializedName("member_nickname")
            public String memberNickname;
            @SerializedName("member_avatar")
            public String memberAvatar;
            /**
             * Comment entries carry their own friend_id key, which the field notes below describe
             * as the post id.
             */
            @SerializedName("friend_id")
            public String friendId;

            /**
             * One reply under a post. According to the notes, byName holds either a comment id or
             * a user id, so nothing in this class says which kind a given value is.
             */
            public class CommentDynamic {
                /**
                 * id 朋友圈回复id
                 * friend_id 朋友圈id
                 * comment_id 回复的评论id
                 * comment_type 评论类型
                 * content 回复的内容
                 * by_name  评论id或用户id
                 * by_nickname 评论昵称或用户昵称
                 * time 评论时间
                 * member_nickname 用户昵称
                 * member_name 用户id
                 */

                @SerializedName("id")
                public String id;
                @SerializedName("friend_id")
                public String friendId;
                @SerializedName("comment_id")
                public String commentId;
                @SerializedName("comment_type")
                public String commentType;
                @SerializedName("content")
                public String content;
                @SerializedName("by_name")
                public String byName;
                @SerializedName("by_nickname")
                public String byNickname;
                @SerializedName("time")
                public String time;
                @SerializedName("member_nickname")
                public String memberNickname;
                @SerializedName("member_name")
                public String memberName;
            }
        }
    }
}
