/*
 * Shows the result of a scan passed in the "text" extra. Text with an http or https scheme is
 * opened through ACTION_VIEW, and text containing "benben" goes to AddContactActivity as
 * "addText". In both cases this screen finishes. Any other text stays on screen in resultView, and
 * tapping back_layout closes the screen.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvano.benben380.R;

public class showScanActivity extends Activity implements OnClickListener{
	private LinearLayout backLayout;
	private String scanText;
	private TextView resultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_showscan);
		resultView = (TextView) findViewById(R.id.result_view);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		// The caller must supply this extra. Uri.parse and contains both need a non-null string.
		scanText = getIntent().getStringExtra("text");
		backLayout.setOnClickListener(this);
		// Only text whose URI scheme is "http" or "https" is opened as a URL. Each redirect
		// finishes this screen, so Back does not return here.
		String scanScheme = Uri.parse(scanText).getScheme();
		// The scheme comparison ignores case, so an upper-case HTTP or HTTPS scheme also opens in
		// a viewer.
		if("http".equalsIgnoreCase(scanScheme) || "https".equalsIgnoreCase(scanScheme)){
			  //这里判断是否是网址
			  Intent intent = new Intent();
			  intent.setAction(Intent.ACTION_VIEW);
			  intent.addCategory(Intent.CATEGORY_DEFAULT);
			  intent.setData(Uri.parse(scanText));
			  startActivity(intent);
			  finish();
		} else if(scanText.contains("benben")) {
			Intent intent = new Intent(this, AddContactActivity.class);
			intent.putExtra("addText", scanText);
			startActivity(intent);
			finish();
		}else {
			resultView.setText(scanText);
			
		}
		resultView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only back_layout acts. A tap on resultView reaches the default case and changes nothing.
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;

		default:
			break;
		}
	}
}
