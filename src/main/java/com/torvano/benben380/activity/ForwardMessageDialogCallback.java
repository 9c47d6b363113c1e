/*
 * Acts on the forward-confirmation dialog. When confirmed with a user selected, it finishes any
 * open chat screen and opens a new ChatActivity for that user, carrying the id of the message to
 * forward. It then finishes itself.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.easeui.widget.EaseAlertDialog.AlertDialogUser;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;

class ForwardMessageDialogCallback implements AlertDialogUser{

	/**上下文环境*/
	final ForwardMessageActivity owner;
	
	ForwardMessageDialogCallback(ForwardMessageActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(boolean confirmed, Bundle bundle) {
		if (confirmed && owner.selectedUser != null) {
			// 开启聊天
			try {
				// Any exception here, such as no chat instance existing yet, is swallowed so that
				// the new chat still opens.
				ChatActivity.instance.finish();
			} catch (Exception e) {
			}
			Intent intent = new Intent(owner, ChatActivity.class);
			// The chat target is the username with the application's store id appended by
			// AppUtils.appendNumber.
			String url = AppUtils.appendNumber(owner.selectedUser.getUsername(), BenBenApplication.getInstance().storeId);
			intent.putExtra("userId", url);
			intent.putExtra("forward_msg_id", owner.forwardMsgId);
			owner.startActivity(intent);
			owner.finish();
		}
	}

}
