/*
 * A PopupWindow built from a layout resource that sizes itself to the content's natural measured
 * size. It takes focus, closes on outside touches and has a transparent background, and
 * getPopupView lets callers find and wire views inside the inflated content.
 */
package com.torvano.benben380.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class InflatedPopupWindow extends PopupWindow {

    private View contentView;

    public InflatedPopupWindow(Context context, int resource) {
        LayoutInflater inflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null parent, the root layout's own layout params are not applied, so the size
        // comes only from measuring.
        contentView = inflater.inflate(resource, null);
        // Measuring has to happen before the measured height and width are read below; otherwise
        // both would be 0.
        measureView(contentView);

        setContentView(contentView);

        setHeight(contentView.getMeasuredHeight());
        setWidth(contentView.getMeasuredWidth());

        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background is what lets the popup handle outside touches and the back key on
        // older Android releases.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View getPopupView() {
        return contentView;
    }

    private void measureView(View view) {
        // UNSPECIFIED in both directions lets the content report its full natural size with no
        // limit from a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
