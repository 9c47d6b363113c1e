/*
 * Handles taps on the twelve-cell dial keypad grid. Each tap makes the delete area, call button
 * and delete icon visible, appends the key's character to the number through appendDigit, and
 * shows the info layout.
 */
package com.torvano.benben380.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 键盘点击监听器
 */
class DialKeypadClickListener implements AdapterView.OnItemClickListener{
    
	/**上下文环境*/
    final DialActivity owner;
    
	DialKeypadClickListener(DialActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 界面切换
		owner.deleteLayout.setVisibility(View.VISIBLE);
		owner.callButton.setVisibility(View.VISIBLE);
		owner.deleteIcon.setVisibility(View.VISIBLE);
		
        // Positions follow a phone keypad read row by row: 0 to 8 give "1" to "9", 9 gives "*", 10
        // gives "0" and 11 gives "#". Any other position appends nothing but still changes the
        // views' visibility.
        switch (position) {
            case 0:
                owner.appendDigit("1");
                break;
            case 1:
                owner.appendDigit("2");
                break;
            case 2:
                owner.appendDigit("3");
                break;
            case 3:
                owner.appendDigit("4");
                break;
            case 4:
                owner.appendDigit("5");
                break;
            case 5:
                owner.appendDigit("6");
                break;
            case 6:
                owner.appendDigit("7");
                break;
            case 7:
                owner.appendDigit("8");
                break;
            case 8:
                owner.appendDigit("9");
                break;
            case 9:
                owner.appendDigit("*");
                break;
            case 10:
                owner.appendDigit("0");
                break;
            case 11:
                owner.appendDigit("#");
                break;
            default:break;
        }

        owner.infoLayout.setVisibility(View.VISIBLE);
		
	}

}
