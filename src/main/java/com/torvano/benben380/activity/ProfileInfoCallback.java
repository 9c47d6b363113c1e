/*
 * Turns the profile response into a UserProfileBean. When the result field is "ok", nine string
 * fields are read from datas and copied into a new bean that replaces the activity's profileBean.
 * That bean is saved to the user cache and then sent to the activity's handler with what 11 for
 * display. A non-ok result, a parse error or a transport failure each end in a toast instead.
 */
package com.torvano.benben380.activity;

import android.os.Message;

import com.torvano.benben380.domain.UserProfileBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileInfoCallback extends RequestCallBack<String> {

    final ReferrerActivity activity;

    ProfileInfoCallback(ReferrerActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String jsonStr=responseInfo.result;
        try {
            // A body that is not valid JSON throws JSONException here, which the catch below turns
            // into a failure toast.
            JSONObject jsonObject=new JSONObject(jsonStr);
            String result=jsonObject.getString("result");
            if("ok".equals(result)){
                JSONObject datas=jsonObject.getJSONObject("datas");
                //用户基本信息
                String member_id=datas.getString("member_id");
                String member_nickname=datas.getString("member_nickname");
                String member_areainfo=datas.getString("member_areainfo");
                String member_birthday=datas.getString("member_birthday");
                String member_constellation=datas.getString("member_constellation");
                String member_sex=datas.getString("member_sex");
                String member_signature=datas.getString("member_signature");
                String member_avatar=datas.getString("member_avatar");
                String member_name=datas.getString("member_name");

                //更新本地数据
                activity.profileBean =new UserProfileBean();
                activity.profileBean.setMember_areainfo(member_areainfo);
                activity.profileBean.setMember_avatar(member_avatar);
                activity.profileBean.setMember_birthday(member_birthday);
                activity.profileBean.setMember_constellation(member_constellation);
                activity.profileBean.setMember_id(member_id);
                activity.profileBean.setMember_nickname(member_nickname);
                activity.profileBean.setMember_sex(member_sex);
                activity.profileBean.setMember_signature(member_signature);
                activity.profileBean.setMember_name(member_name);
                // The profile is cached before the message is sent, so the stored copy already
                // matches what the handler receives.
                activity.userCache.saveUserProfile(activity.profileBean);
                //显示查询结果
                Message msg=Message.obtain();
                msg.obj= activity.profileBean;
                msg.what=11;
                activity.handler.sendMessage(msg);
            }else{
                // This toast uses the activity itself as context, while the other paths use
                // activity.context.
                AppUtils.showToast(activity,"没有数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast(activity.context, "请求失败!");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppUtils.showToast(activity.context, "请求失败!");
    }
}
