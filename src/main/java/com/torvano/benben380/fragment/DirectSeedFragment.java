/*
 * Shows a fixed online video page in a WebView. onCreateView inflates the layout, finds the
 * progress bar and configures the WebView, with JavaScript, DOM and database storage and app cache
 * turned on. The WebView client, chrome client and key listeners are separate classes that receive
 * this fragment. onResume gives the root view focus so its key listener receives key events.
 */
package com.torvano.benben380.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.torvano.benben380.R;
import com.torvano.benben380.utils.AppUtils;

public class DirectSeedFragment extends Fragment {
	ProgressBar progressBar;
	WebView webView;
	private View rootView;
	private String videoUrl = "http://www.app.example/wap/tmpl/video_online/video.html";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_direct_seed, null);
		progressBar = (ProgressBar) rootView.findViewById(R.id.seed_progressBar);
		initWebView();
		return rootView;
	}

	private void initWebView() {
		webView = (WebView) rootView.findViewById(R.id.seed_webview);
		webView.setBackgroundColor(0); // 设置背景色
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// 开启数据库存储
		settings.setDatabaseEnabled(true);
		// 开启dom缓存
		settings.setDomStorageEnabled(true);
		// 使用application相关api
		settings.setAppCacheEnabled(true);
		// 自动开open new windows
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Online, pages always come from the network; offline, cached copies are used when
		// present, with a toast asking to check the network.
		if (AppUtils.isNetworkConnected(getActivity())) {
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			AppUtils.showToast(getActivity(), "请检查网络链接..");
		}

		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// The progress bar is found before this point, so the clients can use it as soon as
		// loading starts.
		webView.setWebViewClient(new DirectSeedWebViewClient(this));
		webView.setWebChromeClient(new DirectSeedChromeClient(this));
		webView.setOnKeyListener(new DirectSeedKeyListener(this));
		webView.loadUrl(videoUrl);


	}

	@Override
	public void onResume() {
		super.onResume();
		// The root view needs focus in touch mode, or its key listener receives no key events.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new DirectSeedResumeKeyListener(this));
	}

}
