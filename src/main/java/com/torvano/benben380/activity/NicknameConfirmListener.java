/*
 * Returns the trimmed nickname text to the calling activity as the "nickname" extra with
 * RESULT_OK, then closes NicknameSettingActivity; an empty entry still comes back as an empty
 * string.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class NicknameConfirmListener implements View.OnClickListener {
    private final NicknameSettingActivity activity;

    NicknameConfirmListener(NicknameSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String nickname = activity.nicknameEdit.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("nickname", nickname);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
