/*
 * Receives update-check results on the handler's thread and chooses between offering an update and
 * telling the user the app is current. Only messages with what == 1 are handled; their obj must be
 * a JSONObject with versioncode, versionpath and versiontxt, and any other what is ignored.
 */
package com.torvano.benben380.activity;

import android.os.Handler;
import android.os.Message;

import com.torvano.benben380.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AboutUpdateHandler extends Handler {
	final AboutActivity activity;
	
	AboutUpdateHandler(AboutActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				JSONObject obj = (JSONObject) msg.obj ;
				// versioncode arrives as a string and is parsed to int. JSONException and
				// NumberFormatException are caught here.
				int versioncode = Integer.parseInt(obj.getString("versioncode"));
				String versionpath = obj.getString("versionpath");
				String versiontxt = obj.getString("versiontxt");
				AppUtils.logDebug("--11===handler====versioncode==="+versioncode);
				// The check is strictly greater: a server versioncode of 12 against an installed
				// 12 shows the toast, while 13 opens the update dialog with versiontxt and
				// versionpath.
				if(versioncode > activity.versionCode){
					activity.showUpdateDialog(versiontxt,versionpath);
				}else{
					AppUtils.showToast(activity, "当前已经是最新版本了");
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
}
