/*
 * Lists nearby people. Each NearByInfo row shows a display name, an avatar, a distance and a
 * gender icon, and views are reused through ImageTextHolder tags. The name is the contact nickname
 * from EaseUserUtils when the member's combined contact id is among chat contacts, otherwise the
 * member's nickname, otherwise the member name.
 */
package com.torvano.benben380.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.chat.EMContactManager;
import com.easemob.easeui.utils.EaseUserUtils;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.NearByInfoBean;
import com.torvano.benben380.utils.AppUtils;

import java.util.List;

public class NearByAdapter extends BaseAdapter {


    private List<NearByInfoBean.NearByInfo> infos;
    private Context context;
    /**
     * Read once and combined with each member name by appendNumber to form the contact id.
     */
    private int storeId;

    public NearByAdapter(Context context, List<NearByInfoBean.NearByInfo> infos) {
        this.context = context;
        this.infos = infos;
        storeId = BenBenApplication.getInstance().storeId;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getInfo then returns null instead of throwing.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return getInfo(position);
    }

    public NearByInfoBean.NearByInfo getInfo(int postion) {
        return infos == null ? null : infos.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder;
        if (null == convertView) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_nearby_people, null);
            holder = new ImageTextHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_method_name);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.iv_method_status);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_publish_time);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_method_header);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }
        // getCount is zero for a null list, so infos is non-null whenever a row is bound.
        NearByInfoBean.NearByInfo info = infos.get(position);

        try {
            String hxId = AppUtils.appendNumber(info.memberName, storeId);
            List usernames = EMContactManager.getInstance().getContactUserNames();
            if (usernames.contains(hxId)) {
                EaseUserUtils.setUserNick(info.memberName, holder.nameText);
            } else if (!TextUtils.isEmpty(info.memberNickname) && !"null".equals(info.memberNickname)) {
                holder.nameText.setText(info.memberNickname);
            } else {
                holder.nameText.setText(info.memberName);
            }
        } catch (Exception ex) {
        	// A failure is only logged, and the name view keeps whatever text a recycled row
        	// already showed.
        	ex.printStackTrace();
        }

        // An empty avatar or the text "null" falls back to the default drawable. Setting it
        // explicitly also clears an image left in a recycled row.
        if (!TextUtils.isEmpty(info.memberAvatar) && !"null".equals(info.memberAvatar)) {
            String imgPath = "http://203.0.113.10/data/upload/mobile/useravatar/" + info.memberAvatar;
            ImageLoader.getInstance().displayImage(imgPath, holder.avatarImage);
        } else {// 无头像
            holder.avatarImage.setImageResource(R.drawable.nim_avatar_default);
        }
        // The distance gets a "within N metres" suffix, so a distance of 300 shows as "300米以内".
        holder.timeText.setText(info.distance + "米以内");
        // 根据性别填充
         if("女".equals(info.memberSex)){//女
             // "女" shows the girl icon and "男" shows the boy icon. Visibility is set each time
             // because a recycled row may have been hidden.
             holder.statusImage.setVisibility(View.VISIBLE);
             holder.statusImage.setImageResource(R.drawable.yuanfei_girl);
         }else if ("男".equals(info.memberSex)){//男
             holder.statusImage.setVisibility(View.VISIBLE);
             holder.statusImage.setImageResource(R.drawable.yuanfei_boy);
         }else {
             // Any other or missing value hides the icon so a recycled row shows no stale gender.
             holder.statusImage.setVisibility(View.GONE);
         }
        return convertView;
    }
}
