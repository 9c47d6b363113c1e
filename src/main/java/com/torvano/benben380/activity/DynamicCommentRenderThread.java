package com.torvano.benben380.activity;

import com.torvano.benben380.domain.FriendsCircleDynamicBean;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies one parsed friends-circle page into the local database from a background thread. Each
 * dynamic is saved first, then all of its comments.
 */
class DynamicCommentRenderThread extends Thread{

	final FriendsCircleActivity activity;
	
	private final FriendsCircleDynamicBean bean;
	
	DynamicCommentRenderThread(FriendsCircleActivity activity, FriendsCircleDynamicBean bean){
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public void run() {
		// bean.datas.data must be non-null. An empty list writes nothing.
		ArrayList<FriendsCircleDynamic> dynamics = bean.datas.data;

		for (int i = 0; i < dynamics.size(); i++) {
			FriendsCircleDynamic dynamic = dynamics.get(i);
			// comment must be non-null even when a dynamic has no comments, because the inner
			// loop calls size() on it.
			List<CommentDynamic> comments = dynamic.comment;

			// 插入数据库
			activity.userDao.saveFriendsCircleDynamic(dynamic.dynamicType, dynamic.friendDynamic,
					dynamic.friendId, dynamic.friendPhotos, dynamic.friendPlace, dynamic.isShowLike,
					dynamic.likeCount + "", dynamic.memberAvatar, dynamic.memberId,
					dynamic.memberName, dynamic.memberNickname, dynamic.storeId, dynamic.textType,
					dynamic.time);

			// 遍历每一条朋友圈的所有评论
			for (int j = 0; j < comments.size(); j++) {
				CommentDynamic ct = comments.get(j);
				// Each comment is saved under its dynamic's friendId, the key
				// loadFriendsCircleComments reads them back by.
				activity.userDao.saveFriendsCircleComment(ct.commentId, ct.commentType,
						ct.content, ct.friendId, ct.id, ct.memberName, ct.time, ct.byName,
						ct.byNickname, ct.memberNickname, dynamic.friendId);
			}
		}
	}
}
