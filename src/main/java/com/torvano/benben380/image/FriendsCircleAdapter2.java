/*
 * Binds a list of friend-circle dynamics to list rows and sends the delete, comment and like
 * requests those rows trigger. getView reuses rows through ViewHolder and fills in text, time,
 * avatar, image grid, comments and like state. It also attaches listener objects that hold a
 * reference back to this adapter. The listeners share state through package fields:
 * DynamicActionListener writes clickedPosition, friendId and likeFlag and shows commentBox, and
 * CommentSendListener2 later reads them. dynamics and comments are parallel lists indexed by the
 * same position.
 */
package com.torvano.benben380.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.easeui.utils.EaseUserUtils;
import com.torvano.benben380.R;
import com.torvano.benben380.adapter.CommentAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic;
import com.torvano.benben380.domain.FriendsCircleDynamicBean.FriendsCircleDatas.FriendsCircleDynamic.CommentDynamic;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.ExpandableTextView;
import com.torvano.benben380.view.commentListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈动态列表的适配器
 */

public class FriendsCircleAdapter2 extends BaseAdapter {

    /**
     * Used to inflate rows, show dialogs and start activities; the offline toasts cast it to
     * Activity, so it must be one.
     */
    Context context;//上下文

    //动态列表的集合,当前操作动态的position，当前操作动态的friendId，当前点赞是赞还是取消赞
    ArrayList<FriendsCircleDynamic> dynamics;

    /**
     * Index of the dynamic whose comment button was pressed last; it is 0 until then.
     */
    int clickedPosition;
    /**
     * friendId of that same dynamic, set together with clickedPosition and sent as friendid by
     * CommentSendListener2.
     */
    String friendId;
    /**
     * Logged-in user name, read once in the constructor; it is compared with each poster to decide
     * whether to show the delete button, and it is sent as membername.
     */
    String currentUser;
    /**
     * Last like direction set by DynamicActionListener: 1 to like, 0 to unlike, -1 before any
     * click.
     */
    int likeFlag = -1;

    /**
     * One comment input shared by all rows, shown by the comment button and hidden after sending.
     */
    View commentBox;
    /**
     * Passed unchanged to each CommentAdapter.
     */
    private View replyBox;
    //评论列表的集合
    ArrayList<ArrayList<CommentDynamic>> comments;
    /**
     * "评论"列表的适配器
     */
    private CommentAdapter commentAdapter;

    /**
     * 构造方法
     *
     * @param context
     * @param dynamics
     * @param commentBox
     * @param replyBox
     */
    public FriendsCircleAdapter2(Context context, ArrayList<FriendsCircleDynamic> dynamics, RelativeLayout commentBox, RelativeLayout replyBox, ArrayList<ArrayList<CommentDynamic>> comments) {
        this.comments = comments;
        this.dynamics = dynamics;
        this.context = context;
        this.commentBox = commentBox;
        this.replyBox = replyBox;
        currentUser = UserSession.getInstance().getCurrentUserName();
    }

    /**
     * A null list shows as empty instead of throwing.
     */
    public int getCount() {
        return dynamics == null ? 0 : dynamics.size();
    }

    public Object getItem(int position) {
        return dynamics.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when an item is removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Views are looked up only when a new row is inflated; a recycled row gets its ViewHolder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friends_circle, null);

            TextView nameTv = (TextView) convertView.findViewById(R.id.item_friends_circle_name_tv);
            ExpandableTextView infoTv = (ExpandableTextView) convertView.findViewById(R.id.item_friends_circle_info_tv);
            NoScrollGridView animGridView = (NoScrollGridView) convertView.findViewById(R.id.item_friends_circle_images_gv);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_friends_circle_icon);
            ImageView likeNumberImageView = (ImageView) convertView.findViewById(R.id.like_number_icon);
            TextView likeNumberTextView = (TextView) convertView.findViewById(R.id.like_number_text);
            TextView expandText = (TextView) convertView.findViewById(R.id.item_friends_circle_expand_btn);

            TextView timeTextView = (TextView) convertView.findViewById(R.id.item_friends_circle_time_tv);
            //精华布局
            LinearLayout likeLayout = (LinearLayout) convertView.findViewById(R.id.item_friends_circle_likelay);
            LinearLayout delete = (LinearLayout) convertView.findViewById(R.id.image_item_delete);

            // 装载评论

            commentListView assessLv = (commentListView) convertView.findViewById(R.id.item_friends_circle_assess_lv);
            //标记下用于删除评论的标记
            assessLv.setTag(position);
            LinearLayout assessLay = (LinearLayout) convertView.findViewById(R.id.item_friends_circle_assess_lay);
            //评论布局
            viewHolder.avatar = imageView;
            viewHolder.content = infoTv;
            viewHolder.nickName = nameTv;
            viewHolder.imageGrid = animGridView;
            viewHolder.likeIcon = likeNumberImageView;
            viewHolder.likeCount = likeNumberTextView;
            viewHolder.timeView = timeTextView;
            viewHolder.commentButton = assessLay;
            viewHolder.deleteButton = delete;
            viewHolder.likeLayout = likeLayout;
            viewHolder.expandButton = expandText;
            viewHolder.commentList = assessLv;
            // Stores the holder so the else branch can fetch it when Android passes this row back
            // as convertView.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //获取该位置的对象
        FriendsCircleDynamic dynamic = dynamics.get(position);
        //先转换发布时间和当前时间(秒)，再计算相对时间
        String originTime = AppUtils.formatTimestamp(dynamic.time);
        // dynamic.time is in seconds, so the current milliseconds are divided by 1000 before
        // formatting; for example, 5,500 ms becomes 5 s. Both values go through formatTimestamp
        // before formatRelativeTime compares them.
        long millies = System.currentTimeMillis();
        millies = millies / 1000;
        String nowTime = AppUtils.formatTimestamp(millies + "");
        String relativeTime = AppUtils.formatRelativeTime(originTime, nowTime);
        //设置动态具体时间
        viewHolder.timeView.setText(relativeTime);
        //获取动态的发送人
        String memberName = dynamic.memberName;
        EaseUserUtils.setUserNick(memberName, viewHolder.nickName);
        String friendPhotos = dynamic.friendPhotos;
        String memberId = dynamic.memberId;
        //设置动态内容
        String content = dynamic.friendDynamic;
        viewHolder.content.setText(content);

        // The expand button shows only when fullText is longer than the view's maxLength: with
        // maxLength 100, a 140-character post shows it and an 80-character post hides it.
        if (viewHolder.content.maxLength < viewHolder.content.fullText.length()) {
            viewHolder.expandButton.setVisibility(TextView.VISIBLE);
        } else {
            viewHolder.expandButton.setVisibility(TextView.GONE);
        }

        //设置"展开全文","收起"的按钮监听器
        viewHolder.expandButton.setOnClickListener(new ExpandToggleListener(this, viewHolder));
        String avatar = dynamic.memberAvatar;
        // The string "null", not a Java null, marks a missing avatar and gets the default
        // drawable; any other value is appended to the avatar upload path and loaded by
        // ImageLoader.
        if (!"null".equals(avatar)) {


            String avatarUrl = "http://203.0.113.10/data/upload/mobile/useravatar/" + avatar;

            ImageLoader.getInstance().displayImage(avatarUrl, viewHolder.avatar);
        } else {
            viewHolder.avatar.setImageResource(R.drawable.defaultbenben);
        }

        String[] urls;

        // A null or empty array from buildImageUrls hides the grid; otherwise the grid gets a
        // fresh adapter and a click listener holding the same array.
        urls = AppUtils.buildImageUrls(friendPhotos, memberId);
        //显示图片
        if (urls != null && urls.length > 0) {
            viewHolder.imageGrid.setVisibility(View.VISIBLE);
            ImageGridAdapter adapter = new ImageGridAdapter(urls, context);
            viewHolder.imageGrid.setAdapter(adapter);
            viewHolder.imageGrid.setOnItemClickListener(new ImageItemClickListener(this, urls));
        } else {
            viewHolder.imageGrid.setVisibility(View.GONE);
        }


        //评论事件
        viewHolder.commentButton.setOnClickListener(new DynamicActionListener(this, position));
        //设置评论发送监听器
        setupCommentSend(viewHolder.commentList);

        //设置"评论"列表数据
        showComments(viewHolder.commentList, comments.get(position));


        //头像点击事件
        viewHolder.avatar.setOnClickListener(new DynamicActionListener(this, position));
        // The count and flag are copied into the like listener, which changes them and writes them
        // back to this dynamic; isShowLike must be non-null for the check below.
        final int likeCount = dynamic.likeCount;
        String isShowLike = dynamic.isShowLike;
        //精华数目
        viewHolder.likeCount.setText(likeCount + "");
        //精华点击事件
        viewHolder.likeLayout.setOnClickListener(new DynamicActionListener(this, position, viewHolder.likeIcon, viewHolder.likeCount, likeCount, isShowLike));
        // "0" means not liked and shows the empty icon; any other value shows the lit icon,
        // matching the rule in DynamicActionListener.
        if (isShowLike.equals("0")) {
            viewHolder.likeIcon.setImageResource(R.drawable.like_tars_n);
        } else {
            viewHolder.likeIcon.setImageResource(R.drawable.like_number);
        }

        // Only the poster sees the delete button, though its listener is attached either way.
        if (memberName.equals(currentUser)) {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            //删除布局隐藏掉
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        //点击删除的点击事件
        viewHolder.deleteButton.setOnClickListener(new DynamicActionListener(this, position));

        // Listeners are rebuilt on every bind, so each one holds the position of the item the row
        // currently shows.
        return convertView;
    }

    /**
     * 显示删除动态对话框,邀请用户做出选择
     */
    protected void showDeleteDialog(int position2) {
        // The negative button has no listener and just closes the dialog; the positive button
        // hands the position to DeleteConfirmListener2, which deletes and removes the item.
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
        deleteDialog.setTitle("确定删除吗？");
        deleteDialog.setNegativeButton("取消", null);
        deleteDialog.setPositiveButton("确定", new DeleteConfirmListener2(this, position2));
        deleteDialog.show();
    }

    /**
     * 删除动态
     */
    protected void deleteDynamic(final int position) {
        // When offline, only a toast is shown and no request is sent, but the caller still removes
        // the item from the list.
        if (AppUtils.isNetworkConnected(context)) {

            HttpUtils utils = new HttpUtils();
            // An expiry of 0 keeps xUtils from answering a repeated GET from its cache.
            utils.configCurrentHttpCacheExpiry(0);
            //获取被删除动态好友的id
            String friendId = dynamics.get(position).friendId;
            String friendDynamic = dynamics.get(position).friendDynamic;
            System.out.println(friendDynamic);
            // 获得storeid
            int storeId = BenBenApplication.getInstance().storeId;
            //请求URL
            String url = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=del_friendid&membername=" + currentUser + "&storeid=" + storeId + "&friendid=" + friendId;
            //发送GET请求
            utils.send(HttpMethod.GET, url, new DeleteCallBack(this));
        } else {

            AppUtils.showToast((Activity) context, (CharSequence) context.getResources().getString(R.string.connectNet));
        }
    }

    /**
     * 评论"回复按钮事件"
     */
    private void setupCommentSend(View view) {
        // commentBox is shared, so each getView call replaces the send button's listener with a
        // new one. The row a comment goes to is chosen at click time by clickedPosition, not by
        // the row that attached the listener. Any lookup or cast failure is printed and ignored.
        try {
            final EditText assessEditText = (EditText) commentBox.findViewById(R.id.edittext_in_assess);
            Button assessButton = (Button) commentBox.findViewById(R.id.item_friends_circle_assess_btn);
            assessButton.setOnClickListener(new CommentSendListener2(this, assessEditText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 评论之网络请求.
     */
    protected void sendComment(String comment, String membername, String friendid, String commentid, String operation) {


        // Posts the comment as form fields: membername comes from currentUser, tag is always
        // "insert", and comment_type is "0", matching the commentType set on the local copy.
        if (AppUtils.isNetworkConnected(context)) {

            HttpUtils utils = new HttpUtils();
            utils.configCurrentHttpCacheExpiry(0);
            int InputStorID = BenBenApplication.getInstance().storeId;


            RequestParams params = new RequestParams();
            params.addBodyParameter("membername", currentUser);
            params.addBodyParameter("friendid", friendid);
            params.addBodyParameter("commentid", commentid);
            params.addBodyParameter("content", comment);
            params.addBodyParameter("tag", "insert");
            params.addBodyParameter("storeid", InputStorID + "");
            //类型为0的时候。
            params.addBodyParameter("comment_type", "0");
            String url = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=comment";
            utils.send(HttpMethod.POST, url, params, new CommentCallBack(this));

        } else {
            AppUtils.showToast((Activity) context, (CharSequence) context.getResources().getString(R.string.connectNet));
        }
    }

    /**
     * 点赞事件网络请求.
     */
    protected void sendLike(String memberName, int showLikeTag, int clickedPosition) {
        // showLikeTag is 1 to like and 0 to unlike, as set by DynamicActionListener; the friendid
        // posted is read from dynamics at clickedPosition, and the user name is read again from
        // UserSession.
        if (AppUtils.isNetworkConnected(context)) {
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(0);
            RequestParams params = new RequestParams();
            //发送postRequest
            String membernameTemp = UserSession.getInstance().getCurrentUserName();
            // 获得storeid
            int inputStorId = BenBenApplication.getInstance().storeId;
            String friendid = dynamics.get(clickedPosition).friendId;

            params.addBodyParameter("membername", membernameTemp);
            params.addBodyParameter("friendid", friendid);
            params.addBodyParameter("showtag", showLikeTag + "");
            params.addBodyParameter("storeid", inputStorId + "");

            String url = "http://203.0.113.10/mobile/index.php?act=api_friendgroup&op=showlike";
            httpUtils.send(HttpMethod.POST, url, params, new LikeCallBack(this));
        } else {
            AppUtils.showToast((Activity) context, (CharSequence) context.getResources().getString(R.string.connectNet));
        }
    }

    /**
     * Opens ImagePagerActivity with all URLs of the dynamic under "image_urls" and the tapped
     * index under "image_index".
     */
    void openImagePager(int position, String[] imageUrls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * 显示评论列表数据
     */
    private void showComments(commentListView assessLv, List<CommentDynamic> comments) {

        // A new CommentAdapter is built on every bind over that dynamic's comment list, and the
        // field keeps only the last one; failures are printed and skipped.
        try {
            commentAdapter = new CommentAdapter(comments, context, commentBox, replyBox);
            assessLv.setAdapter(commentAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
