/*
 * Shows a nearby member's profile, read from a serialized NearByInfo extra: the avatar, the
 * nickname, the distance, a gender icon and up to three photos from their friend-group posts.
 * onCreate first fills the header, then calls loadFriendGroup, which sends a GET with
 * SayHelloRequestCallback. showFriendGroupImages parses a JSON result into the imageNames and
 * groupDir fields and sets the three thumbnails. The entryTag extra decides the button label and
 * what the chat launch carries. The avatarName and memberName fields set in onCreate are reused
 * later by onClick.
 */
package com.torvano.benben380.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.chat.EMContactManager;
import com.easemob.easeui.utils.EaseUserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.MeCircleDynamicBean;
import com.torvano.benben380.domain.MeCircleDynamicBean.MeCircleDatas.MeCircleDynamic;
import com.torvano.benben380.domain.NearByInfoBean.NearByInfo;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细资料
 */
public class SayHelloActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.cc_title_text)
	private TextView titleText;
	@ViewInject(R.id.cc_back_layout)
	private LinearLayout backLayout;
	/**
	 * The "Tag" extra; "1" gives a "send message" label and a plain chat launch, and any other
	 * value gives a greeting launch with extra profile fields. It must be present, because
	 * initViews calls equals on it.
	 */
	private String entryTag;
	private int storeId;
	/**
	 * chatMemberName comes from the "member_name" extra and only builds the chat user id.
	 * memberName comes from NearByInfo and drives the nickname fallback, the friend-group query,
	 * the personal screen and the greeting bundle.
	 */
	private String chatMemberName, memberName;
	@ViewInject(R.id.personal_layout)
	private LinearLayout personalLayout;
	@ViewInject(R.id.avatar)
	private ImageView avatarView;
	@ViewInject(R.id.nick_name)
	private TextView nickText;
	@ViewInject(R.id.greet_distance)
	private TextView distanceText;
	@ViewInject(R.id.greet_gender)
	private ImageView genderIcon;
	@ViewInject(R.id.moments_img1)
	private ImageView groupImage1;
	@ViewInject(R.id.moments_img2)
	private ImageView groupImage2;
	@ViewInject(R.id.moments_img3)
	private ImageView groupImage3;
	@ViewInject(R.id.btn_chat)
	private Button greetButton;
	/**
	 * Holds photo names gathered from every post in the response, in order; only the first three
	 * are shown.
	 */
	private List<String> imageNames = new ArrayList<String>();
	/**
	 * Overwritten with each post's memberId while parsing, so after the loop it holds the last
	 * post's id, and every thumbnail URL uses that one folder.
	 */
	private String groupDir;
	private String avatarName;
	private String avatarUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_say_hello);
		// Injection must run before initViews, which touches the injected views.
		ViewUtils.inject(activity);
		storeId = BenBenApplication.getInstance().storeId;
		Intent intent = getIntent();
		entryTag = intent.getStringExtra("Tag");
		chatMemberName = intent.getStringExtra("member_name");
		// The "personal" extra must be present: its fields are read below with no null check.
		NearByInfo info = (NearByInfo) intent.getSerializableExtra("personal");
		// Runs after entryTag is read, because initViews chooses the button text from it.
		initViews();
		String nickname = info.memberNickname;
		int distance = info.distance;
		avatarName = info.memberAvatar;
		avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatarName;
		memberName = info.memberName;
		String gender = info.memberSex;
		System.out.println("---member_nickname" + nickname);
		System.out.println("----member_name" + memberName);
		// Compares against the literal text "null", not a null reference, so the placeholder
		// drawable is used only when the server sent that word.
		if (!("null".equals(avatarName))) {
			String avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatarName;
			ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
		} else {
			avatarView.setImageResource(R.drawable.default_avatar);
		}
		try {
			// The contact lookup uses the store-suffixed id, but setUserNick gets the bare
			// memberName. If the contact list throws, the exception is caught and the nickname
			// text stays unset.
			String easeMemberName = AppUtils.appendNumber(memberName, storeId);
			if (EMContactManager.getInstance().getContactUserNames().contains(easeMemberName)) {
				EaseUserUtils.setUserNick(memberName, nickText);
			} else if (nickname == null || nickname.equals("")) {
				nickText.setText(memberName);
			} else {
				nickText.setText(nickname);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For example, a distance of 500 shows "500米以内" ("within 500 metres").
		distanceText.setText(distance + "米以内");
		if ("女".equals(gender)) {
			genderIcon.setVisibility(View.VISIBLE);
			genderIcon.setImageResource(R.drawable.gender_female_small);
		} else if ("男".equals(gender)) {
			genderIcon.setVisibility(View.VISIBLE);
			genderIcon.setImageResource(R.drawable.gender_male);
		} else {
			genderIcon.setVisibility(View.GONE);
		}
		loadFriendGroup();
	}

	private void initViews() {
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		titleText.setText("详细资料");
		personalLayout.setOnClickListener(this);
		if (entryTag.equals("1")) {
			greetButton.setText("发消息");
		} else {
			greetButton.setText("打招呼");
		}
		greetButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
	}

	/**
	 * Requests page 1 with at most 25 entries, with tag=me and the current store id. When offline
	 * it shows a toast and leaves the thumbnails empty.
	 */
	public void loadFriendGroup() {
		if (AppUtils.isNetworkConnected(activity)) {
			int storeId = BenBenApplication.getInstance().storeId;
			String url = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=get_info&membername=" + memberName + "&page=1&limit=25" + "&tag=me&storeid=" + storeId;
			sendGet(url, new SayHelloRequestCallback(this));
		} else {
			AppUtils.showToast(activity, getResources().getString(R.string.network_error));
		}
	}

	/**
	 * Example: posts with photos "a.jpg,b.jpg" and "c.jpg,d.jpg" give imageNames [a.jpg, b.jpg,
	 * c.jpg, d.jpg], so the default branch shows a, b and c. Only JsonSyntaxException is caught. A
	 * null result skips parsing, but the switch still runs on whatever imageNames already holds.
	 */
	protected void showFriendGroupImages(String result) {
		try {
			Gson gson = new Gson();
			if (null != result) {
				MeCircleDynamicBean groupBean = gson.fromJson(result, MeCircleDynamicBean.class);
				ArrayList<MeCircleDynamic> dynamicList = groupBean.datas.data;
				for (int i = 0; i < dynamicList.size(); i++) {
					String imageNamesStr = dynamicList.get(i).friendPhotos;
					groupDir = dynamicList.get(i).memberId;
					// Posts with no photos are skipped, so an empty string never adds a blank
					// name.
					if (null != imageNamesStr && !TextUtils.isEmpty(imageNamesStr)) {
						String[] nameArray = imageNamesStr.split(",");
						for (int j = 0; j < nameArray.length; j++) {
							String imgName = nameArray[j];
							imageNames.add(imgName);
						}
					}
				}
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// Each count fills thumbnails from the left; three or more fill all three slots, and zero
		// leaves them untouched.
		switch (imageNames.size()) {
		case 0:
			break;
		case 1:
			String picUrl0 = "http://203.0.113.10/data/upload/mobile/friendgroup/" + groupDir + "/" + imageNames.get(0);
			ImageLoader.getInstance().displayImage(picUrl0, groupImage1);
			break;
		case 2:
			String picUrl1 = "http://203.0.113.10/data/upload/mobile/friendgroup/" + groupDir + "/" + imageNames.get(0);
			ImageLoader.getInstance().displayImage(picUrl1, groupImage1);
			String picUrl2 = "http://203.0.113.10/data/upload/mobile/friendgroup/" + groupDir + "/" + imageNames.get(1);
			ImageLoader.getInstance().displayImage(picUrl2, groupImage2);
			break;
		default:
			String picUrl3 = "http://203.0.113.10/data/upload/mobile/friendgroup/" + groupDir + "/" + imageNames.get(0);
			ImageLoader.getInstance().displayImage(picUrl3, groupImage1);
			String picUrl4 = "http://203.0.113.10/data/upload/mobile/friendgroup/" + groupDir + "/" + imageNames.get(1);
			ImageLoader.getInstance().displayImage(picUrl4, groupImage2);
			String picUrl5 = "http://203.0.113.10/data/upload/mobile/friendgroup/" + groupDir + "/" + imageNames.get(2);
			ImageLoader.getInstance().displayImage(picUrl5, groupImage3);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cc_back_layout:
			finish();
			break;
		case R.id.avatar:
			AppUtils.logDebug("--11个人头像的url:" + avatarUrl);
			// Uses the same empty and literal "null" test as onCreate, so a missing avatar gives a
			// toast instead of opening the viewer on a URL with no file name.
			if (!TextUtils.isEmpty(avatarName) && !("null".equals(avatarName))) {
				Intent avatarIntent = new Intent(activity, ShowAvatarBigImgActivity.class);
				avatarIntent.putExtra("avatar_url", avatarUrl);
				startActivity(avatarIntent);
			} else {
				AppUtils.showToast(activity, "请设置头像");
			}
			break;
		case R.id.personal_layout:
			// 跳转到个人界面
			Intent personalIntent = new Intent(activity, PersonalActivity.class);
			personalIntent.putExtra("isnear", true);
			personalIntent.putExtra("membername", memberName);
			activity.startActivity(personalIntent);
			break;
		case R.id.btn_chat:
			int storeId = BenBenApplication.getInstance().storeId;
			// The chat id is built from chatMemberName, not memberName.
			String easeUserId = AppUtils.appendNumber(chatMemberName, storeId);
			// 如果已经为好友，直接跳转进入聊天界面
			if (entryTag.equals("1")) {
				startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", easeUserId));
			} else {
				Intent intent = new Intent(activity, ChatActivity.class);
				intent.putExtra("userId", easeUserId);
				// 打招呼 携带参数跳转
				Bundle b = new Bundle();
				b.putString("userId", easeUserId);
				b.putString("Tag", "0");
				b.putString("member_avatar", avatarName);
				b.putString("member_name", memberName);
				b.putBoolean("neaysay", true);
				intent.putExtras(b);
				startActivity(intent);
			}
			break;
		}
	}
}
