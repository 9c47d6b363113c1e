/*
 * A horizontal row of five dots with one highlighted dot that moves along the row. initBars
 * creates the dots and starts a WaitingBarHandler, which swaps the highlight every 200 ms. The bar
 * and handler share the highlighted field: the handler resets the old dot through it and stores
 * the new one. Attaching to a window restarts the cycle at the first dot, and detaching stops it.
 */
package com.torvano.benben380.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvano.benben380.R;

@SuppressLint("NewApi")
public class WaitingBar extends LinearLayout {

	ImageView highlighted;

	private WaitingBarHandler handler;

	private Context context;
	public WaitingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initBars();
	}
	
	public WaitingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initBars();
	}
	
	public WaitingBar(Context context) {
		super(context);
		this.context = context;
		initBars();
	}
	
	private void initBars(){
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		//默认（非高亮）的点，用来确定每个点的尺寸
		Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.drawable.wel_black);
		// Every dot uses the default bitmap's pixel size, so the dot images are expected to share
		// the same dimensions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(b.getWidth(), b.getHeight());
		
		// A 10-pixel margin on each side puts 20 pixels between neighbouring dots.
		params.leftMargin = params.rightMargin = 10;
		//5个点
		for(int i=0;i<5;i++){
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(params);
			// Only the first dot starts highlighted, which matches the handler's first message,
			// position 0.
			if(i==0){
				iv.setBackgroundResource(R.drawable.wel_white);
			}else{
				iv.setBackgroundResource(R.drawable.wel_black);
			}
			
			this.addView(iv);
		}
		// The handler reads this reference to un-highlight the previous dot before it highlights
		// the next one.
		highlighted = (ImageView) getChildAt(0);
		
		//发送消息，每200毫秒一次
		handler = new WaitingBarHandler(this);
		// Message 0 highlights dot 0 right away and starts the self-rescheduling chain.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Old messages are cleared first so a restart leaves a single chain; two chains would skip
		// dots and advance twice as fast.
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing every pending message stops the cycle once the view leaves the window.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
	
}
