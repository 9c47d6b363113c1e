/*
 * Drives WaitingBar's highlight: each message carries a dot index in what, highlights that dot,
 * and schedules the next index.
 */
package com.torvano.benben380.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.torvano.benben380.R;

class WaitingBarHandler extends Handler {
    
    final WaitingBar bar;

    WaitingBarHandler(WaitingBar bar) {
        this.bar = bar;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // msg.what is the index of the dot to highlight, from 0 to 4.
        int position = msg.what;

        // 重置高亮显示
        //设置原来是灰色，现在是高亮显示
        if (bar.highlighted != null) {
            bar.highlighted.setBackgroundResource(R.drawable.wel_black);
        }

        ImageView iv = (ImageView) bar.getChildAt(position);
        iv.setBackgroundResource(R.drawable.wel_white);
        bar.highlighted = iv;

        int nextMsg = position + 1;
        // The index wraps from 4 back to 0, giving the cycle 0,1,2,3,4,0 at 200 ms per step.
        if (nextMsg == 5) nextMsg = 0;
        this.sendEmptyMessageDelayed(nextMsg, 200L);
    }
}
