/*
 * Same feed shape as FriendsCircleDynamicBean, but every level implements Serializable, so a
 * parsed feed can be written with Java serialization. The nested classes are non-static inner
 * classes, so serializing a post also serializes its enclosing MeCircleDatas and
 * MeCircleDynamicBean. That works only because those outer classes are Serializable too. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and changing fields
 * makes earlier serialized copies unreadable.
 */
package com.torvano.benben380.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MeCircleDynamicBean implements Serializable {

    @SerializedName("datas")
    public MeCircleDatas datas;

    public class MeCircleDatas implements Serializable {
        /**
         * A concrete ArrayList keeps the list Serializable, which the List interface alone does
         * not guarantee. A missing "data" key leaves the field null.
         */
        @SerializedName("data")
        public ArrayList<MeCircleDynamic> data;

        public class MeCircleDynamic implements Serializable {

            @SerializedName("member_id") public String memberId;
            @SerializedName("dynamic_type") public String dynamicType;
            @SerializedName("text_type") public String textType;
            @SerializedName("store_id") public String storeId;
            @SerializedName("friend_dynamic") public String friendDynamic;
            @SerializedName("friend_photos") public String friendPhotos;
            @SerializedName("friend_place") public String friendPlace;
            @SerializedName("time") public String time;
            /**
             * Comments use ArrayList here, where the friend-circle bean uses List, so the whole
             * post stays serializable.
             */
            @SerializedName("comment") public ArrayList<CommentDynamic> comment;
            @SerializedName("isshowlike") public String isShowLike;
            /**
             * Gson leaves likeCount at 0 when the key is absent, so 0 and a missing count look the
             * same.
             */
            @SerializedName("likecount") public int likeCount;
            @SerializedName("member_name") public String memberName;
            @SerializedName("member_nickname") public String memberNickname;
            @SerializedName("member_avatar") public String memberAvatar;
            @SerializedName("friend_id") public String friendId;


            /**
             * A serializable reply entry. Per the notes, byName may be either a comment id or a
             * user id, with byNickname as the matching nickname.
             */
            public class CommentDynamic implements Serializable{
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

                @SerializedName("id") public String id;
                @SerializedName("friend_id") public String friendId;
                @SerializedName("comment_id") public String commentId;
                @SerializedName("comment_type") public String commentType;
                @SerializedName("content") public String content;
                @SerializedName("by_name") public String byName;
                @SerializedName("by_nickname") public String byNickname;
                @SerializedName("time") public String time;
                @SerializedName("member_nickname") public String memberNickname;
                @SerializedName("member_name") public String memberName;

            }
        }
    }
}
