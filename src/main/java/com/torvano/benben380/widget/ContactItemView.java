/*
 * A compound view that inflates a contact item layout with an avatar, a name and an unread-count
 * badge. The avatar and name come from the ContactItemView styleable attributes while the view is
 * constructed, and callers then update the badge's count and visibility through the public
 * setters.
 */
package com.torvano.benben380.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;

public class ContactItemView extends LinearLayout {

    private TextView unreadText;

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
       // The attributes are applied from both constructors, so the layout is always inflated
       // before the setters can run.
       applyAttributes(context, attrs);
    }

    public ContactItemView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The one-argument constructor passes null attrs, in which case the lookup falls back to
        // theme and default values only.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
        // 索引1：名称，索引0：图像
        String name = a.getString(1);
        Drawable src = a.getDrawable(0);
        // The typed array is recycled as soon as the two values are read, before any views are
        // touched.
        a.recycle();

        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.livingmaster_contact_item_view, this);
        ImageView imageView = (ImageView) findViewById(R.id.contactAvatar);
        unreadText = (TextView) findViewById(R.id.unreadView);
        TextView nameText = (TextView) findViewById(R.id.contactName);

        //初始化设置图像
        if(src != null) {
            // Without an avatar attribute, the image keeps whatever the inflated layout defines.
            imageView.setImageDrawable(src);
        }

        //初始化设置用户名称
        nameText.setText(name);
    }

    /**
     * Only sets the text; the badge's visibility is controlled separately by showBadge and
     * hideBadge.
     */
    public void setUnreadCount(int count) {
        unreadText.setText(String.valueOf(count));
    }

    public void showBadge() {
        unreadText.setVisibility(View.VISIBLE);
    }

    public void hideBadge() {
        // INVISIBLE keeps the badge's space in the layout, so hiding it does not shift the other
        // views.
        unreadText.setVisibility(View.INVISIBLE);
    }
}
