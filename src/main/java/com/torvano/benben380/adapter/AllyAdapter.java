/*
 * Feeds a ListView with one row per MyAllyBeanDatas item, showing an avatar, a display name, a
 * gender icon and a formatted time. The constructor builds one BitmapDisplayConfig that every
 * avatar load reuses. getView inflates or recycles a row, keeps the row's child views in a
 * GeneralizeCallback stored in the view tag, and fills them from the item at that position.
 * updateList swaps the backing list and redraws. Tapping a downloaded avatar hands its URL to
 * AvatarClickListener.
 */
package com.torvano.benben380.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.MyAllyBean.MyAllyBeanDatas;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.task.Priority;

import java.util.List;

public class AllyAdapter extends BaseAdapter {

	/**
	 * getCount and getView read this list without a null check, so it must be non-null before the
	 * list view asks for rows.
	 */
	private List<MyAllyBeanDatas> allies;
	/**
	 * Package-visible so AvatarClickListener can start the image pager with it.
	 */
	Context context;
	private BitmapDisplayConfig config;

	/**
	 * 初始化数据 设置图片的属性,加载中和加载失败时显示的图片
	 */
	public AllyAdapter(Context context, List<MyAllyBeanDatas> allies) {
		this.context = context;
		this.allies = allies;

		// RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, which halves avatar
		// memory but drops transparency.
		config = new BitmapDisplayConfig();
		config.setBitmapConfig(Bitmap.Config.RGB_565);

		// This placeholder shows while the avatar downloads, and the next drawable shows if the
		// download fails.
		BitmapDrawable loaddrawable = new BitmapDrawable(BitmapFactory
				.decodeResource(context.getResources(),
						R.drawable.user_default_avatar));

		BitmapDrawable failedrawable = new BitmapDrawable(BitmapFactory
				.decodeResource(context.getResources(),
						R.drawable.user_default_load_failed));
		config.setLoadingDrawable(loaddrawable);
		config.setLoadFailedDrawable(failedrawable);
		config.setPriority(Priority.BG_TOP);
	}

	/**
	 * 更新界面
	 */
	public void updateList(List<MyAllyBeanDatas> allies) {
		// The caller's list is kept by reference and not copied, so later changes to it appear on
		// the next redraw.
		this.allies = allies;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return allies.size();
	}

	@Override
	public Object getItem(int position) {
		return allies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable across updateList.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GeneralizeCallback holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once, then cached in the tag.
		if (convertView == null) {
			holder = new GeneralizeCallback(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.allies_item, null);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.ally_avatar);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.ally_nickname);
			holder.genderView = (ImageView) convertView
					.findViewById(R.id.ally_gender);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.ally_info);
			convertView.setTag(holder);
		} else {
			holder = (GeneralizeCallback) convertView.getTag();
		}

		MyAllyBeanDatas myally = allies.get(position);

		String memberAvatar = myally.memberAvatar;// 获取头像

		String memberSex = myally.memberSex;
		String memberNickname = myally.memberNickname;
		String memberTime = AppUtils.formatTimestamp(myally.memberTime);
		String membername = myally.memberName;

		// An empty avatar and the literal string "null" both count as no avatar. Otherwise the
		// stored file name is appended to the upload path to form the full URL.
		if (!TextUtils.isEmpty(memberAvatar) && !"null".equals(memberAvatar)) {
			final String memberAvatarImage = "http://203.0.113.10/data/upload/mobile/useravatar/"
					+ memberAvatar;
			// The image pager takes an array of URLs, and here it always gets exactly one.
			String[] imageUrls = { memberAvatarImage };
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			// The cached copy for this URL is cleared first, so each bind fetches the avatar
			// again.
			bitmapUtils.clearCache(memberAvatarImage);
			bitmapUtils.display(holder.avatarView, memberAvatarImage, config);

			// 设置图片的点击事件
			holder.avatarView
					.setOnClickListener(new AvatarClickListener(this, imageUrls));
		} else {
			// A row without an avatar gets the default image and drops any click listener left
			// from the row's earlier use.
			holder.avatarView.setImageResource(R.drawable.default_avatar);
			holder.avatarView.setOnClickListener(null);
		}

		// The nickname is used when present; otherwise the member name is shown as it is.
		if (!TextUtils.isEmpty(memberNickname)
				&& !"null".equals(memberNickname)) {
			holder.nicknameView.setText(memberNickname);
		} else {
			holder.nicknameView.setText(membername);
		}

		if (!TextUtils.isEmpty(memberSex) && !"null".equals(memberSex)) {
			// Only these two exact values set an icon; any other value sets none here.
			if (memberSex.equals("男")) {
				holder.genderView.setImageResource(R.drawable.man_icon_girl);
			} else if (memberSex.equals("女")) {
				holder.genderView.setImageResource(R.drawable.female_icon);
			}
		}
		// The formatted time is shown only when it is non-empty and not the text "null".
		if (!TextUtils.isEmpty(memberTime) && !"null".equals(memberTime)) {
			holder.timeView.setText(memberTime);
		}

		return convertView;
	}

}
