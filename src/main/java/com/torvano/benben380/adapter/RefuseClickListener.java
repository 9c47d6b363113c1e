/*
 * Handles a tap on an invite row's refuse button. It disables and hides the accept button, then
 * has the adapter's refuseInvitation2 refuse synchronously and turn the refuse button into a
 * disabled label.
 */
package com.torvano.benben380.adapter;

import android.view.View;

import com.torvano.benben380.domain.InviteMessage;

	/**
	 * 拒绝按钮点击事件
	 *
	 */
	class RefuseClickListener implements View.OnClickListener {
		private final InviteViewHolder holder;
		private final InviteMessage msg;

		final InviteMessageAdapter adapter;

		RefuseClickListener(InviteMessageAdapter adapter, InviteViewHolder holder, InviteMessage msg) {
			this.adapter = adapter;
			this.holder = holder;
			this.msg = msg;
		}

		@Override
        public void onClick(View v) {
			holder.acceptButton.setEnabled(false);
			holder.acceptButton.setVisibility(View.GONE);
			adapter.refuseInvitation2(holder.refuseButton, msg);
        }
    }
