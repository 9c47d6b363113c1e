/*
 * Renders the comments under a friends-circle post and handles actions on them. getView fills each
 * row with the comment text and the commenter's name. When commentType is not "0", it also shows
 * the name of the person replied to. A person in the Easemob contact list gets the name set by
 * EaseUserUtils; anyone else gets the nickname, or the member name. Each clickable text gets a
 * PostCallback. Depending on which text is tapped, it opens a profile, shows the copy/delete menu,
 * or starts a reply. Replies and deletes are posted through BaseActivity.sendPost. The
 * package-visible fields are the shared state that PostCallback reads and writes.
 */
package com.torvano.benben380.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.exceptions.EaseMobException;
import com.torvano.benben380.R;
import com.torvano.benben380.activity.BaseActivity;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.BenBenDbManager;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	/**
	 * PostCallback reads this list. getCount treats null as empty, but getView and both send
	 * methods index the list directly.
	 */
	public List<CommentDynamic> comments;
	// 当前的上下文
	Context context;
	/**
	 * Read once at construction. AppUtils.appendNumber joins it to member names to form Easemob
	 * contact names, and sendReply sends it as storeid.
	 */
	int storeId;
	// 回复栏
	View replyBar;
	// 回复的名称和昵称
	String replyNickname;
	/**
	 * PostCallback sets both reply fields when the user starts replying to someone else's comment.
	 */
	String replyMemberName;
	// 自己的名称和昵称
	String memberName;
	String myNickname;

	/**
	 * The current user's name, nickname and store id are captured once here, so later changes to
	 * them do not reach this adapter.
	 */
	public CommentAdapter(List<CommentDynamic> comments, Context context,
			View releativeLayout, View replyBar) {
		this.comments = comments;
		this.context = context;
		this.replyBar = replyBar;

		// 获取自己的名称、昵称和门店id
		UserSession session = UserSession.getInstance();

		memberName = session.getCurrentUserName();
		myNickname = BenBenDbManager.getInstance().loadNickname();
		storeId = BenBenApplication.getInstance().storeId;

	}

	@Override
	public int getCount() {

		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DynamicViewHolder holder;
		if (convertView == null) {
			holder = new DynamicViewHolder();
			// 加载界面
			convertView = View.inflate(context, R.layout.dynamic_comment_item,
					null);

			TextView nameView = (TextView) convertView
					.findViewById(R.id.tv_dynamic_comment_name);

			TextView timeView = (TextView) convertView
					.findViewById(R.id.tv_dynamic_comment_time);
			TextView contentText = (TextView) convertView
					.findViewById(R.id.tv_dynamic_comment_desc);

			TextView replyText = (TextView) convertView
					.findViewById(R.id.tv_dynamic_comment_reply);

			holder.replyText = replyText;
			holder.nameText = nameView;
			holder.timeText = timeView;
			holder.contentText = contentText;

			convertView.setTag(holder);
		} else {
			holder = (DynamicViewHolder) convertView.getTag();
		}

		// 获取评论对象
		CommentDynamic commentdream = comments.get(position);
		// This holds the comment's text, and it is written into nameText further down.
		String commentName = commentdream.content;
		// 获取评论人的名称和昵称
		String memberName = commentdream.memberName;
		String memberNickName = commentdream.memberNickname;
		// 获取被回复人的名称和昵称
		String byname = commentdream.byName;
		String commentType = commentdream.commentType;
		String bynickname = commentdream.byNickname;

		// timeText carries the commenter's name, so its listener is built from memberName.
		// PostCallback's tv_dynamic_comment_time branch then opens that member's page.
		holder.timeText.setOnClickListener(new PostCallback(this, memberName));
		// A commentType of "0" is a plain comment, and any other value is drawn as a reply. A null
		// commentType throws here.
		if (commentType.equals("0")) {
			// 普通评论，隐藏回复部分
			holder.replyText.setVisibility(View.GONE);
			// A recycled row may have shown a reply, so both views are hidden explicitly here and
			// made visible again in the reply branch.
			holder.contentText.setVisibility(View.GONE);
			// 评论的人
			if (!TextUtils.isEmpty(memberNickName)
					&& !"null".equals(memberNickName)) {
				holder.timeText.setText(memberNickName);
			} else {

				holder.timeText.setText(memberName);
			}
		} else {
			// 回复评论
			holder.replyText.setVisibility(View.VISIBLE);
			holder.contentText.setVisibility(View.VISIBLE);
			// 回复消息
			try {
				// 判断是否是环信好友关系
				String contacterName = AppUtils.appendNumber(byname, storeId);
				// A contact name is the member name with storeId appended. A person found in the
				// contact list gets the nickname from EaseUserUtils instead of the nickname from
				// the server.
				List<String> names = EMContactManager.getInstance()
						.getContactUserNames();
				if (names.contains(contacterName)) {
					EaseUserUtils.setUserNick(byname, holder.contentText);
				} else {
					if (!TextUtils.isEmpty(bynickname)
							&& !"null".equals(bynickname)) {
						holder.contentText.setText(bynickname);
					} else {

						holder.contentText.setText(byname);
					}
				}
				// 设置评论人的名称和昵称
				String commentName2 = AppUtils.appendNumber(memberName, storeId);
				if (names.contains(commentName2)) {
					EaseUserUtils.setUserNick(memberName, holder.timeText);
				} else {
					// 评论的人
					if (!TextUtils.isEmpty(memberNickName)
							&& !"null".equals(memberNickName)) {
						holder.timeText.setText(memberNickName);
					} else {

						holder.timeText.setText(memberName);
					}
				}

			} catch (EaseMobException e) {
				// If the contact list cannot be read, both names fall back to
				// nickname-or-member-name, the same rule used for people who are not contacts.
				e.printStackTrace();
				holder.contentText.setText(!TextUtils.isEmpty(bynickname)
						&& !"null".equals(bynickname) ? bynickname : byname);
				holder.timeText.setText(!TextUtils.isEmpty(memberNickName)
						&& !"null".equals(memberNickName) ? memberNickName : memberName);
			}

		}
		// nameText shows the comment text. Clicking it opens the copy/delete menu for the user's
		// own comment, or starts a reply to anyone else's.
		holder.nameText.setText(commentName);
		// 评论
		holder.nameText.setOnClickListener(new PostCallback(this, position));
		// 被回复的人
		holder.contentText.setOnClickListener(new PostCallback(this, byname));
		return convertView;
	}

	/**
	 * 发送回复消息
	 * 
	 * @param content
	 *            回复的内容
	 * @param tag
	 *            回复的标记
	 */
	final void sendReply(int position, String content, String tag) {
		// 检查是否有网络
		boolean networkConnected = AppUtils.isNetworkConnected(context);
		// A reply is sent with comment_type "1". The author of the target comment goes out as
		// byname/bynickname, and the current user goes out as membername.
		if (networkConnected) {
			// 发送回复信息
			RequestParams params = new RequestParams();
			CommentDynamic commentDynamic = comments.get(position);
			String memberName2 = commentDynamic.memberName;
			String memberNickname2 = commentDynamic.memberNickname;
			String commentid = commentDynamic.commentId;
			String friendid = commentDynamic.friendId;
			String id = commentDynamic.id;
			// This is the memberName field from the session, not the local memberName2 that was
			// read from the comment.
			params.addBodyParameter("membername", memberName);
			params.addBodyParameter("friendid", friendid);
			params.addBodyParameter("commentid", commentid);
			// 回复的内容
			params.addBodyParameter("content", content);
			params.addBodyParameter("tag", tag);
			params.addBodyParameter("comment_type", "1");
			// 获取当前的门店id
			params.addBodyParameter("storeid", storeId + "");
			// 被回复的人的名称和昵称
			params.addBodyParameter("byname", memberName2);
			params.addBodyParameter("bynickname", memberNickname2);

			// 发送的路径
			BaseActivity.sendPost(
					"http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=comment",
					params);
		} else {
			// Without a network nothing is sent and a toast appears. The cast requires context to
			// be an Activity.
			AppUtils.showToast((Activity) context, (CharSequence) context
					.getResources().getString(R.string.no_network));
		}
	}

	/**
	 * 弹出复制和删除评论的菜单
	 * 
	 * @param position
	 *            当前的点击列表的位置
	 * @param comments
	 *            当前数据的集合
	 */
	void showCommentMenu(int position, List<CommentDynamic> comments) {
		// show() runs first so the dialog installs its own layout. Only then does setContentView
		// on its window replace that layout with the custom menu.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.delete_or_copy_menu);
		TextView copyText = (TextView) window
				.findViewById(R.id.pop_delete_or_copy_menu_copy);
		copyText.setText("复制");
		// Both menu listeners capture the same position and list, and each one cancels this dialog
		// after it acts.
		copyText.setOnClickListener(new AllyTwoCallback(this, comments,
				position, alertDialog));

		TextView deletText = (TextView) window
				.findViewById(R.id.pop_delete_or_copy_menu_delete);
		// 默认设置为删除
		deletText.setText("删除");
		deletText.setOnClickListener(new AllyTwoTextWatcher(this, position,
				comments, alertDialog));
	}

	/**
	 * 删除已有的评论对象
	 */
	final void deleteComment(int position,
			List<CommentDynamic> comments) {
		// 发送到网络，删除数据
		sendCommentAction(position, "del");
		// 在界面中去掉评论对象
		comments.remove(position);
		// 刷新评论列表
		notifyDataSetChanged();
	}

	/**
	 * 发送评论操作
	 * 
	 * @param position
	 *            评论在列表中的位置
	 * @param tag
	 *            评论操作的类型，如删除时为del
	 */
	public void sendCommentAction(int position, String tag) {
		boolean networkConnected = AppUtils.isNetworkConnected(context);
		if (networkConnected) {
			RequestParams params = new RequestParams();

			// This reads the comment at position, so deleteComment has to call this method before
			// it removes the comment from the list.
			CommentDynamic commentDynamic = comments.get(position);
			String content = commentDynamic.content;
			String friendid = commentDynamic.friendId;
			String commentid = commentDynamic.commentId;
			String id = commentDynamic.id;

			params.addBodyParameter("membername", memberName);
			params.addBodyParameter("friendid", friendid);
			params.addBodyParameter("commentid", commentid);
			params.addBodyParameter("content", content);
			params.addBodyParameter("tag", tag);
			// Here comment_type is "0", against "1" in sendReply. With tag "del" this is the
			// delete request, and it sends no storeid, byname or bynickname.
			params.addBodyParameter("comment_type", "0");

			BaseActivity.sendPost(
					"http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=comment",
					params);
		} else {
			// As in sendReply, nothing is sent without a network, and context must be an Activity.
			AppUtils.showToast((Activity) context, (CharSequence) context
					.getResources().getString(R.string.no_network));
		}
	}
}
