/*
 * Handles a tap on an invite row's accept button. It disables and hides that row's refuse button
 * first, then lets the adapter's acceptInvitation process the message and update the accept
 * button.
 */
package com.torvano.benben380.adapter;

import android.view.View;

import com.torvano.benben380.domain.InviteMessage;

	/**
	 * 接受邀请点击事件
	 * 
	 */
	class AcceptClickListener implements View.OnClickListener {

		private final InviteViewHolder holder;
		private final InviteMessage msg;

		final InviteMessageAdapter adapter;

		AcceptClickListener(InviteMessageAdapter adapter, InviteViewHolder holder, InviteMessage msg) {
			this.adapter = adapter;
			this.holder = holder;
			this.msg = msg;
		}

		@Override
		public void onClick(View v) {
			holder.refuseButton.setEnabled(false);
			holder.refuseButton.setVisibility(View.GONE);
			adapter.acceptInvitation(holder.acceptButton, msg);
		}
	};
