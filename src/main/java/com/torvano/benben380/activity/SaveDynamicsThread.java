/*
 * Writes one page of circle posts into local storage on a worker thread. For each post in
 * bean.datas.data it saves the post's fields through saveMyCircleDynamic. It then saves each of
 * that post's comments with saveMyCircleComment, tagging every comment with the post's friendId.
 * LoadDynamicsThread reads the posts back and fetches their comments by that same friendId.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.domain.MeCircleDynamicBean;

import java.util.ArrayList;
import java.util.List;

class SaveDynamicsThread extends Thread {
    private final MeCircleDynamicBean bean;
    private final MyCircleActivity activity;

    SaveDynamicsThread(MyCircleActivity activity, MeCircleDynamicBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void run() {
        ArrayList<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic> dynamics = bean.datas.data;
        // A null datas, data or comment list throws NullPointerException, which nothing here
        // catches. The thread then ends, and posts already saved stay stored.
        for (int i = 0; i < dynamics.size(); i++) {
            MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic dynamic = dynamics.get(i);
            List<MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic> comments = dynamic.comment;
            String dynamicType = dynamic.dynamicType;
            String friendDynamic = dynamic.friendDynamic;
            String friendId = dynamic.friendId;
            String friendPhotos = dynamic.friendPhotos;
            String friendPlace = dynamic.friendPlace;
            String isShowLike = dynamic.isShowLike;
            int likeCount = dynamic.likeCount;
            String memberAvatar = dynamic.memberAvatar;
            String memberId = dynamic.memberId;
            String memberName = dynamic.memberName;
            String memberNickname = dynamic.memberNickname;
            String storeId = dynamic.storeId;
            String textType = dynamic.textType;
            String time = dynamic.time;
            // likeCount is an int turned into a string by appending "", so 7 becomes "7";
            // arguments follow the store method's parameter order.
            activity.userStore.saveMyCircleDynamic(dynamicType, friendDynamic, friendId, friendPhotos, friendPlace, isShowLike, likeCount + "", memberAvatar, memberId, memberName, memberNickname, storeId, textType, time);


            for (int j = 0; j < comments.size(); j++) {
                MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic.CommentDynamic comment = comments.get(j);
                String commentId = comment.commentId;
                String commentType = comment.commentType;
                String content = comment.content;
                String fId = comment.friendId;
                String id = comment.id;
                String name = comment.memberName;
                String time1 = comment.time;
                String byName = comment.byName;
                String byNickname = comment.byNickname;
                String nickname = comment.memberNickname;
                // The last argument is the post's friendId, not the comment's own fId, so every
                // comment of a post is stored under the post's key.
                activity.userStore.saveMyCircleComment(commentId, commentType, content, fId, id, name, time1, byName, byNickname, nickname, friendId);
            }
        }
    }
}
