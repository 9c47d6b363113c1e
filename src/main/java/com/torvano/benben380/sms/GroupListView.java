/*
 * Grouped list that wraps a GroupAdapter in a SectionListAdapter and shows it in an internal
 * ListView, with a copy of the current group's title row laid over the top. updateHeader rebuilds
 * that overlay and pinHeader moves and relabels it; both are driven by the field position.
 * GroupScrollListener and GroupItemClickListener are given this view so they can reach its fields.
 * setAdapter must run before refresh, setSelection or scrollToItem, because they read
 * sectionAdapter.
 */
package com.torvano.benben380.sms;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class GroupListView extends RelativeLayout {
    private GroupAdapter adapter;
    OnGroupItemClickListener itemClickListener;
    private ListView listView;
    private int headerHeight;
    /**
     * Its titlePositions list, indexed by group, gives the flat list row of each group's title.
     */
    SectionListAdapter sectionAdapter;
    AbsListView.OnScrollListener onScrollListener;
    /**
     * Flat list index that selects which group the pinned header shows.
     */
    int position;
    View headerView;

    public GroupListView(Context context) {
        super(context);
        init(context);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        listView = new ListView(context);
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable());
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnScrollListener(new GroupScrollListener(this));
        listView.setOnItemClickListener(new GroupItemClickListener(this));
        listView.setLayoutParams(new LayoutParams(-1, -1));
        addView(listView);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setAdapter(GroupAdapter adapter) {
        this.adapter = adapter;
        sectionAdapter = new SectionListAdapter(adapter);
        listView.setAdapter(sectionAdapter);
        updateHeader();
    }

    public GroupAdapter getAdapter() {
        return adapter;
    }

    final void refresh() {
        sectionAdapter.notifyDataSetChanged();
        updateHeader();
    }

    // Re-creates the pinned group title shown above the list
    private void updateHeader() {
        if (headerView != null) {
            removeView(headerView);
        }
        // With no rows, the old header stays removed and no new one is added.
        if (sectionAdapter.getCount() != 0) {
            int section = sectionAdapter.getGroupIndex(position);
            // The header is obtained by asking the adapter for the title row of the group
            // containing position, so it renders like that row.
            int titlePosition = ((Integer) sectionAdapter.titlePositions.get(section)).intValue();
            headerView = sectionAdapter.getView(titlePosition, null, this);
            LayoutParams params = new LayoutParams(-1, -2);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            addView(headerView, params);
            // Measuring here gives the height before layout. headerHeight is the distance
            // pinHeader uses to push the header aside.
            headerView.measure(0, 0);
            headerHeight = headerView.getMeasuredHeight();
            pinHeader();
        }
    }

    public void setSelection(int position) {
        scrollToItem(position, -1);
    }

    public void scrollToItem(int section, int offset) {
        // The row is the title row + offset + 1, so offset 0 is the group's first item: a title at
        // 7 with offset 2 gives row 10. setSelection passes -1, which lands on the title itself.
        listView.setSelection(((Integer) sectionAdapter.titlePositions.get(section)).intValue() + offset + 1);
    }

    // Pushes the pinned title up while the next group's title scrolls in
    final void pinHeader() {
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        if (sectionAdapter.isGroupEnd(position)) {
            int section = sectionAdapter.getGroupIndex(position);
            adapter.updateTitleView(headerView, adapter.getGroupTitle(section));
            View view = listView.getChildAt(1);
            // Child 1 is the second visible row. When its top is less than headerHeight, the
            // header gets a negative top margin that slides it up: headerHeight 40 and top 25 give
            // -15.
            int top = view.getTop();
            if (top < headerHeight) {
                layoutParams.setMargins(0, top - headerHeight, 0, 0);
                headerView.setLayoutParams(layoutParams);
                return;
            }
        }
        // Otherwise the header sits flush at the top, and its text changes only when position is
        // itself a group title.
        layoutParams.topMargin = 0;
        headerView.setLayoutParams(layoutParams);
        if (sectionAdapter.isGroupTitle(position)) {
            int section = sectionAdapter.getGroupIndex(position);
            adapter.updateTitleView(headerView, adapter.getGroupTitle(section));
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        onScrollListener = l;
    }

    public void setOnItemClickListener(OnGroupItemClickListener listener) {
        itemClickListener = listener;
    }
}
