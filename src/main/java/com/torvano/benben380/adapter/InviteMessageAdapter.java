/*
 * Binds invite and application messages to list rows and drives accepting or refusing them. Each
 * getView reuses or builds an InviteViewHolder and shows the group block only for messages with a
 * group id. It also fires an asynchronous profile request whose FriendInfoCallback later fills in
 * the avatar and name, then sets the buttons by the message status. Accepting runs through
 * acceptInvitation and AcceptTask on a worker thread, while refusing runs refuseInvitation2
 * directly on the calling thread; both write the new status ordinal through inviteDao.
 */
package com.torvano.benben380.adapter;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.cache.InviteMessageDao;
import com.torvano.benben380.domain.InviteMessage;
import com.torvano.benben380.domain.InviteMessage.InviteMesageStatus;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 申请与通知adapter
 * 
 */
public class InviteMessageAdapter extends ArrayAdapter<InviteMessage> {

	/**
	 * Shared with the listeners, callback and tasks in this package. AcceptTask casts it to
	 * Activity, so the adapter must be built with an Activity for accepting to work.
	 */
	Context context;
	/**
	 * Created once per adapter and used by both the accept path and the refuse path.
	 */
	InviteMessageDao inviteDao;

	public InviteMessageAdapter(Context context, int resourceId, List<InviteMessage> objects) {
		super(context, resourceId, objects);
		this.context = context;
		this.inviteDao = new InviteMessageDao(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder;
		// A new row is inflated and its views looked up once. Recycled rows carry their holder in
		// the tag, so every field shown below must be set again on each bind.
		if (convertView == null) {
			holder = new InviteViewHolder();
			convertView = View.inflate(context, R.layout.row_invite_msg, null);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.avatar);
			holder.reasonText = (TextView) convertView.findViewById(R.id.message);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.acceptButton = (Button) convertView.findViewById(R.id.btn_accept);
			holder.refuseButton = (Button) convertView.findViewById(R.id.btn_refuse);
			holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ll_group);
			holder.groupNameText = (TextView) convertView.findViewById(R.id.tv_groupname);

			convertView.setTag(holder);
		} else {
			holder = (InviteViewHolder) convertView.getTag();
		}

		String strAdd = context.getResources().getString(R.string.Has_agreed_to);
		String strAccept = context.getResources().getString(R.string.Agree);
		String strInvite = context.getResources().getString(R.string.invites_you_to_join_the_group);
		String strApplyJoinGroup = context.getResources().getString(R.string.application_to_join_group);
		String strAgreed = context.getResources().getString(R.string.Has_agreed_to3);
		String strRefused = context.getResources().getString(R.string.Has_refused_to);
		String strRefuseInsteadJoin = context.getResources().getString(R.string.Refuse_join_instead);
		String strBerefused = context.getResources().getString(R.string.Has_been_refused);

		// 获取当前的InviteMessage
		final InviteMessage msg = getItem(position);
		// A null entry returns the recycled row unchanged.
		if (msg != null) {
			if (msg.getGroupId() != null) {
				// 邀请申请加群，group id不为空，才是显示群信息
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.groupNameText.setText(msg.getGroupName());
			} else {
				holder.groupLayout.setVisibility(View.GONE);
			}

			// 设置原因
			holder.reasonText.setText(msg.getReason());

			// 设置昵称
			int storeId = BenBenApplication.getInstance().storeId;
			String from;
			// For any storeId other than 39, only the first 11 characters of the sender id are
			// looked up and shown, e.g. "abcdefghijkl" becomes "abcdefghijk". Such ids must be at
			// least 11 characters long, or substring throws StringIndexOutOfBoundsException.
			if (storeId != 39) {
				from = msg.getFrom().substring(0, 11);
			} else {
				from = msg.getFrom();
			}
			// Only the callback sets the name and avatar, so without a connection they keep what
			// the layout or a recycled row showed.
			if (AppUtils.isNetworkConnected(context)) {
				HttpUtils httpUtils = new HttpUtils();
				String url = "http://203.0.113.10/mobile/index.php?act=chat&op=add_friend&username=" + encodeParam(from)
						+ "&storeid=" + storeId;
				httpUtils.send(HttpRequest.HttpMethod.GET, url, new FriendInfoCallback(this, holder, from));
			}

			InviteMesageStatus status = msg.getStatus();
			// BEAGREED and BEREFUSED only report the other side's answer, so both buttons are
			// hidden and the reason text is replaced.
			if (status == InviteMesageStatus.BEAGREED) {
				holder.acceptButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.reasonText.setText(strAdd);
			} else if (status == InviteMesageStatus.BEREFUSED) {
				holder.acceptButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.reasonText.setText(strBerefused);
			} else if (status == InviteMesageStatus.BEINVITEED || status == InviteMesageStatus.BEAPPLYED) { // 别人发来的请求
																											// ,要自己处理
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setVisibility(View.VISIBLE);
				holder.acceptButton.setEnabled(true);
				holder.refuseButton.setEnabled(true);
				holder.refuseButton.setBackgroundResource(android.R.drawable.btn_default);
				holder.refuseButton.setText(strRefuseInsteadJoin);
				holder.acceptButton.setBackgroundResource(android.R.drawable.btn_default);
				holder.acceptButton.setText(strAccept);
				if (status == InviteMesageStatus.BEINVITEED) {
					// Invitations fall back to the default text only when the reason is null,
					// while applications also treat an empty reason as missing. For example, an
					// empty application reason with group "X" shows the join-group text followed
					// by "X".
					if (msg.getReason() == null) {
						// 如果没写理由
						holder.reasonText.setText(strInvite);
					}
				} else // 申请加群
				{
					if (TextUtils.isEmpty(msg.getReason())) {
						holder.reasonText.setText(strApplyJoinGroup + msg.getGroupName());
					}
				}

				// 设置点击事件
				holder.refuseButton.setOnClickListener(new RefuseClickListener(this, holder, msg));

				holder.acceptButton.setOnClickListener(new AcceptClickListener(this, holder, msg));

			} else if (status == InviteMesageStatus.AGREED) {
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.acceptButton.setText(strAgreed);
				holder.acceptButton.setBackgroundDrawable(null);
				holder.acceptButton.setEnabled(false);
			} else if (status == InviteMesageStatus.REFUSED) {
				holder.refuseButton.setVisibility(View.VISIBLE);
				holder.acceptButton.setVisibility(View.GONE);
				holder.refuseButton.setText(strRefused);
				holder.refuseButton.setBackgroundDrawable(null);
				holder.refuseButton.setEnabled(false);
			}

		}
		return convertView;

	}

	/**
	 * Percent-encodes a query value as UTF-8, e.g. "a b&c" becomes "a+b%26c". Every Java platform
	 * must support UTF-8, so the catch only rethrows as an unchecked exception.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 拒绝按钮处理
	 * 
	 * @param button
	 * @param msg
	 */
	protected void refuseInvitation2(Button button, InviteMessage msg) {
		// Runs synchronously on the calling thread, which is the UI thread when reached from
		// RefuseClickListener. On EaseMobException the status, the database row and the button
		// stay unchanged, although the listener has already hidden the accept button.
		try {
			// 调用sdk的拒绝方法
			EMChatManager.getInstance().refuseInvitation(msg.getFrom());
			msg.setStatus(InviteMesageStatus.REFUSED);

			// 更新db
			ContentValues values = new ContentValues();
			values.put("status", msg.getStatus().ordinal());
			inviteDao.updateMessage(msg.getId(), values);

			// 更新ui
			button.setText(context.getResources().getString(R.string.Has_refused_to));
			button.setBackgroundDrawable(null);
			button.setEnabled(false);

		} catch (EaseMobException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 接受申请
	 * 
	 * @param button
	 * @param msg
	 */
	final void acceptInvitation(final Button button, final InviteMessage msg) {

		// The dialog ignores touches outside it; AcceptSuccessTask or AcceptFailureTask closes it.
		final ProgressDialog pd = new ProgressDialog(context);
		String strAdding = context.getResources().getString(R.string.Is_add);
		String strAgreed = context.getResources().getString(R.string.Has_agreed_to3);
		String strAcceptFailure = context.getResources().getString(R.string.Acceptance_failed);
		pd.setMessage(strAdding);
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		// The SDK call blocks, so it runs on a new thread and this method returns at once.
		new Thread(new AcceptTask(this, msg, pd, button, strAgreed, strAcceptFailure)).start();
	}

}
