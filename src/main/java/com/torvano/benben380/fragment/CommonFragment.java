/*
 * Loads a store article category page in a WebView, using values from the fragment arguments. The
 * view is inflated in onCreateView, and the WebView is set up in onViewCreated after the progress
 * bar is found, because the separate client classes receive this fragment and can reach that bar.
 * onResume gives the root view focus so its key listener receives key events.
 */
package com.torvano.benben380.fragment;

import android.annotation.SuppressLint;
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

/**
 * 以WebView展示店铺文章
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommonFragment extends Fragment {
	private int index;
	private String acId;
	private String acName;
	private String model;
	WebView webView;
	ProgressBar progressBar;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_common, null, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressBar = (ProgressBar) view.findViewById(R.id.common_progressBar);
		initWebView();
	}

	private void initWebView() {
		webView = (WebView) rootView.findViewById(R.id.common_webview);
		readArguments();
		// With no bundle, index stays 0 and the strings stay null, so this shows a toast and loads
		// nothing; a negative index is refused in the same way.
		if (index < 0 || null == acName || null == acId || null == model) {
			AppUtils.showToast(getActivity(), "没有数据");
		} else {
			// acId and model are joined into the query string without URL encoding.
			String commonUrl = "http://203.0.113.10/mobile/index.php?act=store_article&op=index&cate="
					+ acId + "&model=" + model;
			// A colour of 0 is fully transparent, so the layout background shows through.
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
			// present.
			if (AppUtils.isNetworkConnected(getActivity())) {
				settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			} else {
				settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				AppUtils.showToast(getActivity(), "请检查网络链接..");
			}

			settings.setSupportZoom(true);
			// With a wide viewport and overview mode, the page is scaled to fit the screen width.
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			webView.setWebViewClient(new CommonWebViewClient(this));
			webView.setWebChromeClient(new CommonChromeClient(this));
			webView.setOnKeyListener(new CommonKeyListener(this));
			webView.loadUrl(commonUrl);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The root view needs focus in touch mode, or its key listener receives no key events.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new CommonResumeKeyListener(this));
	}

	public void readArguments() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			index = bundle.getInt("index");
			acId = bundle.getString("ac_id");
			acName = bundle.getString("ac_name");
			model = bundle.getString("model");
		}
	}
}
