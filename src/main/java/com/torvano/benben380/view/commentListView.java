/*
 * A ListView that measures itself tall enough to show every row, so it does not scroll on its own
 * and can sit inside a scrolling parent.
 */
package com.torvano.benben380.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class commentListView extends ListView {
    public commentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public commentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public commentListView(Context context) {
        super(context);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)

    {

        // AT_MOST with a very large limit lets the list take its full content height. The value is
        // shifted right by two because the top two bits of a measure spec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(

                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
