/*
 * A ViewPager whose touch interception copes with the IllegalArgumentException and
 * ArrayIndexOutOfBoundsException the base class may throw. Either one is logged, and the event is
 * reported as not intercepted, so the gesture stays with the child view.
 */
package com.torvano.benben380.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = false ;
		try {
			b = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Log.e("HackyViewPager", "hacky viewpager error1");	
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");
		}
		return b;
	}

}
