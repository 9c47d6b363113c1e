/*
 * Opens the large-avatar screen when the chat avatar is tapped, passing the fragment's avatarUrl
 * as the "avatar_url" extra. Taps do nothing while that URL is empty, null or the literal text
 * "null".
 */
package com.torvano.benben380.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torvano.benben380.activity.ShowAvatarBigImgActivity;
import com.torvano.benben380.utils.AppUtils;

class AvatarClickListener implements View.OnClickListener {
	final ChatFragment fragment;

	AvatarClickListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {

		AppUtils.logDebug("--11个人头像的url:" + fragment.avatarUrl);
		if (!TextUtils.isEmpty(fragment.avatarUrl)
				&& !"null".equals(fragment.avatarUrl)) {
			Intent intent = new Intent(fragment.getActivity(),
					ShowAvatarBigImgActivity.class);
			intent.putExtra("avatar_url", fragment.avatarUrl);
			fragment.startActivity(intent);
		}
	}
}
