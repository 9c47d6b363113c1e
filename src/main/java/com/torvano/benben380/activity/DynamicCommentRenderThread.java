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
		// bean.datas.dynamics must be non-null. An empty list writes nothing.
		ArrayList<FriendsCircleDynamic> dynamics = bean.datas.dynamics;

		for (int i = 0; i < dynamics.size(); i++) {
			FriendsCircleDynamic friendsCircleDynamic = dynamics.get(i);
			// comment_dynamic must be non-null even when a dynamic has no comments, because the
			// inner loop calls size() on it.
			List<CommentDynamic> comment_dynamic = friendsCircleDynamic.comment_dynamic;

			// 上面一个dynamic 对象的内容
			String dynamic_type = friendsCircleDynamic.dynamic_type;
			String dynamic_id = friendsCircleDynamic.dynamic_id;
			String dynamic_member_id = friendsCircleDynamic.dynamic_member_id;
			String dynamic_member_name = friendsCircleDynamic.dynamic_member_name;
			String dynamic_member_avatar = friendsCircleDynamic.dynamic_member_avatar;
			String dynamic_time = friendsCircleDynamic.dynamic_time;
			String comment_count = friendsCircleDynamic.comment_count;
			// like_count is the only int field. It is turned into a string with + "" when passed
			// to saveDynamic.
			int like_count = friendsCircleDynamic.like_count;
			String like_member_name = friendsCircleDynamic.like_member_name;
			String like_member_id = friendsCircleDynamic.like_member_id;

			String like_member_nicaname = friendsCircleDynamic.like_member_nickname;
			String remarks = friendsCircleDynamic.remarks;
			String photos = friendsCircleDynamic.photos;
			String address = friendsCircleDynamic.address;

			// 插入数据库
			activity.userDao.saveDynamic(dynamic_type, dynamic_id,
					dynamic_member_id, dynamic_member_name,
					dynamic_time, comment_count, like_count
							+ "", like_member_name, like_member_id,
					dynamic_member_avatar,
					like_member_nicaname, remarks, photos, address);

			// 遍历每一条朋友圈的所有评论
			for (int j = 0; j < comment_dynamic.size(); j++) {

				// 每个ct 对象内容
				CommentDynamic ct = comment_dynamic.get(j);

				// Each comment is saved with dynamic_member_id as its last argument, which ties it
				// to the dynamic's author rather than to dynamic_id.
				String comment_id = ct.comment_id;
				String comment_friend_type = ct.comment_friend_type;
				String comment_text = ct.comment_text;
				String comment_access_id = ct.comment_access_id;
				String comment_real_id = ct.comment_real_id;
				String comment_name = ct.comment_name;
				String comment_time = ct.comment_time;
				String comment_member_name = ct.comment_member_name;
				String comment_member_avatar = ct.comment_member_avatar;
				String comment_member_nickname = ct.comment_member_nickname;

				// 插入评论
				activity.userDao.saveComment(comment_id, comment_friend_type,
						comment_text, comment_access_id, comment_real_id,
						comment_name, comment_time, comment_member_name,
						comment_member_avatar, comment_member_nickname,
						dynamic_member_id);

			}
		}
	}
}
