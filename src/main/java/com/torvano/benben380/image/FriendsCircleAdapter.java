/*
 * Backs the friends-circle list: each row shows one dynamic's poster, text, photo grid, likes and
 * comments from the dynamics list. Clicks on a row go to DynamicClickListener, ImageClickListener
 * and the other listeners of this package, built with this adapter. All rows share one comment box
 * supplied by the caller, and CommentSendListener writes into the dynamic at the position field.
 * Deletion flows from confirmDelete to DeleteConfirmListener to deleteFriend, and the row is then
 * removed locally. Every network method first checks connectivity and shows a toast when offline.
 */
package com.torvano.benben380.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.easeui.utils.EaseUserUtils;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.BaseActivity;
import com.torvano.benben380.adapter.CommentAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.FriendsCircleDynamicBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.ExpandableTextView;
import com.torvano.benben380.view.commentListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FriendsCircleAdapter extends BaseAdapter {

	public FriendsCircleAdapter() {
	}

	/**
	 * Rows in display order. getView, deleteFriend and loadLikes index it by list position, and
	 * DeleteConfirmListener and CommentSendListener change it directly.
	 */
	ArrayList<FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic> dynamics;

	/**
	 * Index of the dynamic that CommentSendListener adds new comments to.
	 */
	int position;

	/**
	 * memberName is the signed-in user's name, read once in the constructor. It is sent with
	 * requests and compared with each poster's name to show the delete button. friendId is what
	 * CommentSendListener passes as the comment's target.
	 */
	String memberName, friendId;

	int pendingIndex = -1;

	/**
	 * Shared comment input bar. Every getView rebinds its send button, and CommentSendListener
	 * hides it after sending.
	 */
	View commentBox;

	private int storeId;

	/**
	 * Handed to every CommentAdapter together with commentBox.
	 */
	private View commentLayout;

	private CommentAdapter commentAdapter;

	Context context;

	/**
	 * Fallback comment list, shown only when reading a row's own comments throws.
	 */
	private ArrayList<FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic> comments;

	public FriendsCircleAdapter(Context mContext,
			ArrayList<FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic> dynamics2,
			RelativeLayout rl_comment_bottom, View bottomview) {
		// The list and both views are kept as given. The user name and storeId are captured once
		// here, so a different user or store needs a new adapter.
		this.context = mContext;
		this.dynamics = dynamics2;
		this.commentBox = rl_comment_bottom;
		this.commentLayout = bottomview;
		// 1.拿出我的名字
		this.memberName = UserSession.getInstance().getCurrentUserName();
		// 2.取出storeId
		this.storeId = BenBenApplication.getInstance().storeId;

	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return dynamics == null ? 0 : dynamics.size();
	}

	@Override
	public Object getItem(int position) {
		return this.dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or recycles a row and sets every value and listener again for this position, because
	 * a recycled view still shows the previous dynamic.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DynamicViewHolder holder = null;
		if (convertView == null) {
			holder = new DynamicViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.app_trends_items, null);
			TextView nickname = (TextView) convertView.findViewById(R.id.tv_app_dynamic_nickname);
			ExpandableTextView content = (ExpandableTextView) convertView.findViewById(R.id.tv_app_dynamic_content);
			TextView expandButton = (TextView) convertView.findViewById(R.id.tv_item_app_question_unfold);
			NoScrollGridView imageGrid = (NoScrollGridView) convertView.findViewById(R.id.bean_img);
			ImageView avatar = (ImageView) convertView.findViewById(R.id.app_dynamic_head);
			ImageView likeIcon = (ImageView) convertView.findViewById(R.id.iv_praise);
			TextView likeCount = (TextView) convertView.findViewById(R.id.praiseCount);
			TextView timeText = (TextView) convertView.findViewById(R.id.app_dynamic_create_time);
			LinearLayout praiseLayout = (LinearLayout) convertView.findViewById(R.id.praiseLayout);
			commentListView commentList = (commentListView) convertView.findViewById(R.id.commentListView);
			LinearLayout likeButton = (LinearLayout) convertView.findViewById(R.id.ll_praise);
			LinearLayout deleteLayoutView = (LinearLayout) convertView.findViewById(R.id.deleteLayout);
			// This tag is set only when the row is inflated, so a recycled row keeps the position
			// it was first built for.
			commentList.setTag(position);
			holder.avatar = avatar;
			holder.content = content;
			holder.nickname = nickname;
			holder.imageGrid = imageGrid;
			holder.likeIcon = likeIcon;
			holder.likeCount = likeCount;
			holder.timeText = timeText;
			holder.praiseLayout = praiseLayout;
			holder.deleteLayout = deleteLayoutView;
			holder.likeButton = likeButton;
			holder.commentList = commentList;
			holder.expandButton = expandButton;
			convertView.setTag(holder);

		} else {
			holder = (DynamicViewHolder) convertView.getTag();
		}

		final FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic dynamic = this.dynamics.get(position);
		int likeCountInt = dynamic.likeCount;
		String isLiked = dynamic.isShowLike;
		String picName = dynamic.friendPhotos;
		String storeMemberId = dynamic.memberId;
		String posterName = dynamic.memberName;
		String created_time = dynamic.time;
		String posterAvatar = dynamic.memberAvatar;
		// The post time and the current time are both formatted by AppUtils.formatTimestamp, then
		// compared by formatRelativeTime to give the displayed age. The current time is taken in
		// seconds, hence the division by 1000.
		String dateAll = AppUtils.formatTimestamp(created_time);
		// 当前的时间
		long currentTimeMills = System.currentTimeMillis() / 1000;
		String time = AppUtils.formatTimestamp(String.valueOf(currentTimeMills));
		String timeLateST = AppUtils.formatRelativeTime(dateAll, time);
		holder.timeText.setText(timeLateST);
		EaseUserUtils.setUserNick(posterName, holder.nickname);
		holder.content.setText(dynamic.friendDynamic);
		// The expand button shows only when the text is longer than maxLength: 120 characters with
		// a limit of 100 shows it, and exactly 100 hides it.
		if (holder.content.maxLength < holder.content.fullText.length()) {
			holder.expandButton.setVisibility(View.VISIBLE);

		} else {
			holder.expandButton.setVisibility(View.GONE);
		}

		holder.expandButton.setOnClickListener(new DynamicClickListener(this, holder.expandButton, holder.content));
		// With no avatar name the default head icon is used; otherwise the name is appended to the
		// server's avatar path and loaded by ImageLoader.
		if (posterAvatar != null) {
			String imgurl = "http://203.0.113.7/data/upload/mobile/useravatar/" + posterAvatar;
			ImageLoader.getInstance().displayImage(imgurl, holder.avatar);
		} else {
			holder.avatar.setImageResource(R.drawable.qty_default_headicon);
		}
		holder.avatar.setOnClickListener(new DynamicClickListener(this, position));
		// buildImageUrls turns the stored photo names and poster id into URLs. A null or empty
		// result hides the grid; otherwise the grid gets a new adapter and a listener that opens
		// the pager at the tapped image.
		String[] urls = AppUtils.buildImageUrls(picName, storeMemberId);
		if (urls != null && urls.length > 0) {
			holder.imageGrid.setVisibility(View.VISIBLE);
			holder.imageGrid.setAdapter(new ImageGridAdapter(urls, context));
			holder.imageGrid.setOnItemClickListener(new ImageClickListener(this, urls));
		} else {
			holder.imageGrid.setVisibility(View.GONE);
		}

		holder.praiseLayout.setOnClickListener(new DynamicClickListener(this, position));
		// The shared send button is rebound on every call. CommentSendListener reads the position
		// field rather than this row's position, so it does not matter which row bound it last.
		bindCommentInput(holder.commentList);
		// If reading this row's comments throws, the adapter's own comments list is bound instead.
		try {
			List<FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic> commentdata = this.dynamics.get(position).comment;
			bindComments(holder.commentList, commentdata);

		} catch (Exception e) {
			bindComments(holder.commentList, comments);
		}
		// Appending "" turns the count into text; setText with a bare int would be taken as a
		// string resource id.
		holder.likeCount.setText(likeCountInt + "");
		holder.likeButton.setOnClickListener(new DynamicClickListener(this, position, holder.likeIcon,
				holder.likeCount, likeCountInt, isLiked));

		// A like flag of "0" shows like_normal; any other value shows like_selected.
		if (isLiked.equals("0")) {
			holder.likeIcon.setImageResource(R.drawable.like_normal);
		} else {
			holder.likeIcon.setImageResource(R.drawable.like_selected);
		}

		// Only rows whose poster name equals the signed-in user's name show the delete button.
		if (posterName.equals(memberName)) {
			holder.deleteLayout.setVisibility(View.VISIBLE);
		} else {
			holder.deleteLayout.setVisibility(View.GONE);
		}
		holder.deleteLayout.setOnClickListener(new DynamicClickListener(this, position));
		return convertView;
	}

	protected void confirmDelete(final int position) {
		// Cancel has no listener and just closes the dialog. Confirming runs DeleteConfirmListener
		// for the same position.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("确定删除吗？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DeleteConfirmListener(this, position));
		builder.show();
	}

	/**
	 * 删除朋友圈动态
	 */
	protected void deleteFriend(final int position) {
		// Sends a GET with membername, storeid and the friendId of the dynamic at position. The
		// answer is only logged by DeleteFriendCallback, and offline only a toast is shown.
		if (AppUtils.isNetworkConnected(context)) {
			String friendId = this.dynamics.get(position).friendId;
			StringBuffer url = new StringBuffer();
			url.append("http://203.0.113.7/mobile/index.php?act=api_friendgroup").append("&op=del_friendid&membername=")
					.append(memberName).append("&storeid=").append(storeId).append("&friendid=").append(friendId);
			BaseActivity.sendGet(url.toString(), new DeleteFriendCallback(this));
		} else {
			AppUtils.showToast((Activity) context, context.getResources().getString(R.string.network_not_useable));
		}
	}

	/**
	 * 绑定评论输入框的发送按钮
	 */
	private void bindCommentInput(View commentList) {
		// Both views are looked up inside commentBox, not inside the row, so every row binds the
		// same button.
		EditText commentInput = (EditText) commentBox.findViewById(R.id.et_comment);
		Button commentSend = (Button) commentBox.findViewById(R.id.bt_comment_send);
		commentSend.setOnClickListener(new CommentSendListener(this, commentInput));

	}

	/**
	 * 发送评论
	 */
	protected void sendComment(String content, String membername, String friendid, String commentid, String tag) {
		// Posts membername (from the memberName field), friendid, commentid, content, storeid, tag
		// "insert" and comment_type "0" as form fields through BaseActivity.sendPost.
		if (AppUtils.isNetworkConnected(context)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("membername", memberName);
			params.addBodyParameter("friendid", friendid);
			params.addBodyParameter("commentid", commentid);
			params.addBodyParameter("content", content);
			params.addBodyParameter("tag", "insert");
			params.addBodyParameter("storeid", storeId + "");
			params.addBodyParameter("comment_type", "0");
			BaseActivity.sendPost("http://203.0.113.7/mobile/index.php?act=api_friendgroup&op=comment", params);
		} else {
			AppUtils.showToast((Activity) context, context.getResources().getString(R.string.network_not_useable));
		}
	}

	/**
	 * 点赞
	 */
	protected void loadLikes(String isLike, int showTag, int position) {
		// Posts the user name (read again from UserSession), the friendId of the dynamic at
		// position, showTag and storeid as form fields to the like endpoint.
		if (AppUtils.isNetworkConnected(context)) {
			RequestParams params = new RequestParams();
			String membername = UserSession.getInstance().getCurrentUserName();
			String userId = dynamics.get(position).friendId;
			params.addBodyParameter("membername", membername);
			params.addBodyParameter("friendid", userId);
			params.addBodyParameter("showtag", showTag + "");
			params.addBodyParameter("storeid", storeId + "");
			BaseActivity.sendPost("http://203.0.113.7/mobile/index.php?act=api_friendgroup&op=showlike", params);
		} else {
			AppUtils.showToast((Activity) context, context.getResources().getString(R.string.network_not_useable));
		}
	}

	void openImagePager(final int position, final String[] urls) {
		// ImagePagerActivity reads these two extras. The index is the tapped grid cell, so the
		// pager opens on that image.
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	/** 为评论列表设置适配器 */
	private void bindComments(commentListView commentList,
			List<FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic> comments) {
		// A new CommentAdapter is made on every bind. If building or setting it throws, the trace
		// is printed and the row carries on.
		try {
			commentAdapter = new CommentAdapter(comments, context, commentBox, commentLayout);
			commentList.setAdapter(commentAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
