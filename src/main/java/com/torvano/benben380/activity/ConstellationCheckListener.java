/*
 * Maps the checked radio button to a fixed constellation name and stores it in the activity's
 * selectedConstellation, which the confirm button later puts in the result.
 */
package com.torvano.benben380.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.torvano.benben380.R;

class ConstellationCheckListener implements OnCheckedChangeListener{
	
	final ConstellationSettingActivity activity;
	
	ConstellationCheckListener(ConstellationSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each known id sets exactly one name. An id not in this switch leaves
		// selectedConstellation with whatever value it already had.
		switch (checkedId) {
		case R.id.rb_bdy:
			activity.selectedConstellation = "白羊座";
			break;
		case R.id.rb_jny:
			activity.selectedConstellation = "金牛座";
			break;
		case R.id.rb_sz:
			activity.selectedConstellation = "双子座";
			break;
		case R.id.rb_jxz:
			activity.selectedConstellation = "巨蟹座";
			break;
		// rb_sz_sx and rb_txz_sx are separate ids from rb_sz and rb_txz, and each maps to its own
		// name.
		case R.id.rb_sz_sx:
			activity.selectedConstellation = "狮子座";
			break;
		case R.id.rb_cnz:
			activity.selectedConstellation = "处女座";
			break;
		case R.id.rb_txz:
			activity.selectedConstellation = "天秤座";
			break;
		case R.id.rb_txz_sx:
			activity.selectedConstellation = "天蝎座";
			break;
		case R.id.rb_sjz:
			activity.selectedConstellation = "射手座";
			break;
		case R.id.rb_mjz:
			activity.selectedConstellation = "魔蝎座";
			break;
		case R.id.rb_spz:
			activity.selectedConstellation = "水瓶座";
			break;
		case R.id.rb_syz:
			activity.selectedConstellation = "双鱼座";
			break;
		}
	}
}
