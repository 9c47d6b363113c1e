/*
 * Asks the server whether a newer build exists and offers to open its download link. checkUpdate
 * sends an asynchronous GET that carries the store id. UpdateRequestCallback compares the versions
 * and calls showUpdateDialog, whose positive button opens the link through openUrl.
 */
package com.torvano.benben380;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class UpdateChecker {
	private String updateMessage = "有最新的软件包哦，亲快下载吧~";
	Context context;
	public UpdateChecker(Context context) {
		this.context = context;
	}

	public void checkUpdate() {
		//判断是否能联网
		if (!AppUtils.isNetworkConnected(context)) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 10000 is the timeout in milliseconds.
		HttpUtils http = new HttpUtils(10000);
		
		String url = "http://203.0.113.10/mobile/index.php?act=api_upgrade&op=isnew_versions&client=android&storeid=" + BenBenApplication.getInstance().storeId;
		
		http.send(HttpMethod.GET, url, new UpdateRequestCallback(this));
	}
	
	final void openUrl(String url){
        // ACTION_VIEW lets the system pick the app that handles the link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
	}

	protected void showUpdateDialog(final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setMessage(updateMessage);
		// With a null listener, the negative button only dismisses the dialog.
		builder.setNegativeButton("", null);
		builder.setPositiveButton("", new UpdateDialogListener(this,url));
		builder.show();
	}

}
