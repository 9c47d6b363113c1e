/*
 * Main-thread Handler that applies results to the PersonFragment views, choosing the work by
 * msg.what. The values 12 and 13 carry a Bitmap for the avatar and the wallpaper views. The value
 * 11 carries a UserProfileBean that sets the nickname and starts the avatar load. The value 14
 * carries the raw balance JSON posted by PersonRequestCallBack. Any other value is ignored.
 */
package com.torvano.benben380.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class PersonHandler extends Handler {
    final PersonFragment outerFragment;

    PersonHandler(PersonFragment personFragment) {
        outerFragment=personFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // msg.obj must match each case's expected type (Bitmap, UserProfileBean or String), or
            // the cast throws ClassCastException.
            case 12:
                Bitmap bitmap = (Bitmap) msg.obj;
                outerFragment.avatarView.setImageBitmap(bitmap);
                break;
            case 13:
                Bitmap wallpaper = (Bitmap) msg.obj;
                outerFragment.wallpaperView.setImageBitmap(wallpaper);
                break;
            case 11:
                UserProfileBean user = (UserProfileBean) msg.obj;
                if (user != null) {
                    outerFragment.nickname = user.getMember_nickname();
                    // An empty or "null" nickname falls back to member_name.
                    if (!TextUtils.isEmpty(outerFragment.nickname) && !outerFragment.nickname.equals("null")) {
                        outerFragment.nicknameText.setText(outerFragment.nickname);
                    } else {
                        outerFragment.nicknameText.setText(outerFragment.member_name);
                    }
                    // The avatar value from the profile is stored in the field shopName and then
                    // passed to loadAvatar.
                    outerFragment.shopName = user.getMember_avatar();
                    // 加载头像
                    outerFragment.loadAvatar(outerFragment.shopName);
                }
                break;

            case 14:
                String info = (String) msg.obj;
                try {
                    // The balance reply needs a "result" field. With "ok", datas is the balance
                    // value; otherwise datas is an object holding errorText.
                    JSONObject json = new JSONObject(info);
                    String res = json.getString("result");
                    if ("ok".equals(res)) {
                        String datas = json.getString("datas");
                        // An empty or "null" balance shows "0.00" and leaves the saved balance
                        // untouched. A real value is shown as formatted by AppUtils.formatCount,
                        // while the raw string is saved to UserSession.
                        if ("".equals(datas) || datas == null || datas.equals("null")) {
                            outerFragment.balanceText.setText("0.00");
                        } else {
                            String oStr = AppUtils.formatCount(datas);
                            outerFragment.balanceText.setText(oStr);
                            UserSession.getInstance().saveBalance(datas);
                        }
                    } else {
                        JSONObject errObj = json.getJSONObject("datas");
                        String errorText = errObj.getString("errorText");
                        AppUtils.showToast(outerFragment.getActivity(), errorText);
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, so the balance text keeps its previous value.
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
