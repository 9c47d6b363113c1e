package com.torvano.benben380.anycntask;

import android.os.AsyncTask;
import android.view.View;

import com.torvano.benben380.view.LoadingView;

/**
 * AsyncTask that shows the given loading view while it runs and hides it when the result arrives.
 */
public abstract class AsyncTaskBase<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private final LoadingView loadingView;

	public AsyncTaskBase(LoadingView loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}
}
