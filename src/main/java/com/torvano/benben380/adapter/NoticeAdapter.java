/*
 * Binds push notices to list rows. The constructor builds one BitmapDisplayConfig that every row's
 * picture load reuses, with RGB_565 decoding, a loading drawable and a failure drawable, and
 * BG_TOP priority. getView reuses an inflated row through NoticeViewHolder and shows each optional
 * part only when its string is neither empty nor the literal text "null". It attaches click
 * listeners that open the content screen or the link screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.domain.NoticeBean.Notice_MsgBean;
import com.torvano.benben380.domain.NoticePsBean;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.task.Priority;

import java.util.List;

/**
 * 消息通知adapter
 * 
 */
@SuppressLint("SimpleDateFormat")
public class NoticeAdapter extends BaseAdapter {

	/**
	 * Read by NoticeContentClickListener and NoticeDetailClickListener to start their activities.
	 */
	Context context;
	private List<NoticePsBean> notices;
	private BitmapDisplayConfig displayConfig;

	public NoticeAdapter(Context context, List<NoticePsBean> notices) {
		super();
		this.context = context;
		this.notices = notices;
		// RGB_565 stores two bytes per pixel instead of four and drops transparency.
		displayConfig = new BitmapDisplayConfig();
		// 设置图片的解码类型
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		// 设置图片在下载期间显示的图片
		Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.plus4success_empty);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap1);
		// 设置图片加载失败时的图片
		Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.friends);
		BitmapDrawable failDrawable = new BitmapDrawable(bitmap2);
		displayConfig.setLoadingDrawable(bitmapDrawable);// 默认图片
		displayConfig.setLoadFailedDrawable(failDrawable);// 加载失败要显示的图片
		// 设置图片下载的优先级
		displayConfig.setPriority(Priority.BG_TOP);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_toppandl, null, false);
			holder = new NoticeViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.toppand_time);
			holder.titleText = (TextView) convertView.findViewById(R.id.toppand_title);
			holder.contentText = (TextView) convertView.findViewById(R.id.toppand_content);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.toppand_icon);
			holder.pictureImage = (ImageView) convertView.findViewById(R.id.img_pic_toppand);
			holder.linkArrow = (ImageView) convertView.findViewById(R.id.toppand_tishi_arrow2);
			holder.linkLayout = (RelativeLayout) convertView.findViewById(R.id.toppand_tishi);
			holder.linkText = (TextView) convertView.findViewById(R.id.toppand_tishi_text2);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}
		// 取出的消息集合数据
		final NoticePsBean message = notices.get(position);
		// Any of these fields may be null or the text "null"; the checks below treat both like an
		// empty string.
		String pushTime = message.pushTime;
		String pushTitle = message.pushTitle;
		String noticeAlert = message.noticeAlert;
		String psId = message.psId;
		final String pushImage = message.pushImg;
		final String pushUrl = message.url;
		
		AppUtils.logDebug("******************" + position + "***************************");
		AppUtils.logDebug("--11==消息==时间:"
				+ pushTime + "\n--标题:" + pushTitle
				+ "\n--链接url:" + pushUrl + "\n--消息内容:" + noticeAlert
				+ "\n--图片url:" + pushImage);

		// 设置消息发送的时间
		holder.timeText.setText(AppUtils.formatTimestamp(pushTime));
		// 设置标题
		if (!TextUtils.isEmpty(pushTitle) && !pushTitle.equals("null")) {
			holder.titleText.setText(pushTitle);
		} else {
			// Set to an empty string so a recycled row does not show the previous notice's title.
			holder.titleText.setText("");
		}
		// 设置内容
		if (!TextUtils.isEmpty(noticeAlert) && !noticeAlert.equals("null")) {
			holder.contentText.setText(noticeAlert);
			// Only rows with content are clickable; the else branch turns clicking off again for
			// recycled rows, whose old listener stays attached.
			holder.contentText.setClickable(true);
			// 点击查看消息内容详情
			holder.contentText.setOnClickListener(new NoticeContentClickListener(this, pushImage, noticeAlert));
		} else {
			holder.contentText.setClickable(false);
			holder.contentText.setText("");
		}
		// 设置小图标
		if (!TextUtils.isEmpty(psId) && !psId.equals("null")) {
			// psId "0" gets the top icon and "1" to "3" get the gold icon; any other non-empty
			// value shows the icon view without setting a new image.
			holder.iconImage.setVisibility(View.VISIBLE);
			if (psId.equals("0")) {
				holder.iconImage.setImageResource(R.drawable.tpl_toppand_topicon);
			} else if (psId.equals("1")) {
				holder.iconImage.setImageResource(R.drawable.tpl_toppand_goldicon);
			} else if (psId.equals("2")) {
				holder.iconImage.setImageResource(R.drawable.tpl_toppand_goldicon);
			} else if (psId.equals("3")) {
				holder.iconImage.setImageResource(R.drawable.tpl_toppand_goldicon);
			}
		} else {
			holder.iconImage.setVisibility(View.GONE);
		}

		// 设置推荐图片
		if (!TextUtils.isEmpty(pushImage) && !pushImage.equals("null")) {
			holder.pictureImage.setVisibility(View.VISIBLE);
			// A new BitmapUtils is created on every bind, but the display config is the shared one
			// from the constructor.
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(holder.pictureImage, pushImage, displayConfig);
		} else {
			holder.pictureImage.setVisibility(View.GONE);
		}

		// 设置点击链接的箭头
		if (!TextUtils.isEmpty(pushUrl) && !pushUrl.equals("null")) {
			// The arrow and the link area appear together, and only a usable url attaches the
			// detail listener.
			holder.linkArrow.setVisibility(View.VISIBLE);
			holder.linkLayout.setVisibility(View.VISIBLE);
			holder.linkLayout.setOnClickListener(new NoticeDetailClickListener(this, pushUrl));
		} else {
			holder.linkArrow.setVisibility(View.GONE);
			holder.linkLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 清空传入的消息集合数据并刷新
	 * 
	 * @param notices
	 */
	public void clearItems(List<Notice_MsgBean> notices) {
		// Empties the list passed in, then calls notifyDataSetChanged so the attached list
		// re-reads getCount.
		notices.clear();
		this.notifyDataSetChanged();
	}

}
