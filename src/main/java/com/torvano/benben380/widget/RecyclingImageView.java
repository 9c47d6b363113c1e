/*
 * An ImageView that tells RecyclingDrawable instances when they start and stop being shown.
 * setImageDrawable flags the new drawable as displayed and the old one as not displayed, looking
 * into LayerDrawable layers as well. Detaching from the window sets a null drawable, which marks
 * the last image as no longer displayed.
 */
package com.torvano.benben380.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torvano.benben380.video.util.RecyclingDrawable;

/**
 * Recycling ImageView定义
 */
public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        //当视图已经从树中分离出来 需要回收视图中的图片到内存空间
        //使用null 来清除已绘制的缓冲区
        this.setImageDrawable(null);
        // The drawable is cleared before the parent class finishes detaching.
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        //之前显示的图片
        final Drawable currentDrawable = this.getDrawable();
        super.setImageDrawable(drawable);

        //新图片标记为显示中
        //之前的图片标记为不再显示
        RecyclingImageView.applyRecycling(drawable, true);
        RecyclingImageView.applyRecycling(currentDrawable, false);
    }

    /**
     * Null drawables and other drawable types match neither branch and are ignored.
     */
    private static void applyRecycling(Drawable drawable, boolean isDisplayed) {

        if (drawable instanceof RecyclingDrawable) {
            RecyclingDrawable recycleDrawable = (RecyclingDrawable) drawable;
            recycleDrawable.setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            // Each layer is visited recursively, so recycling drawables nested inside layers of
            // layers are flagged as well.
            for (int i=0; i < layerCount; ++i) {
                applyRecycling(layerDrawable.getDrawable(i), isDisplayed);
            }


        }
    }

}
