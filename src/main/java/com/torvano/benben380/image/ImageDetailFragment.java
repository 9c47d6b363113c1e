/*
 * Shows one zoomable photo in the pager. newInstance stores the URL in the arguments and onCreate
 * reads it back. onCreateView inflates the layout and attaches PhotoViewAttacher with a
 * tap-to-finish listener. onActivityCreated then starts the load, with DetailImageLoadingListener
 * receiving its events. The URL and image view must both exist before displayImage runs.
 */
package com.torvano.benben380.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvano.benben380.R;
import com.torvano.benben380.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
	private String url;
	private ImageView imageView;
	PhotoViewAttacher attacher;

	ProgressBar progressBar;

	/**
	 * Keeping the URL in arguments lets the system recreate the fragment with it; that recreation
	 * needs the public empty constructor.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment fragment = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		fragment.setArguments(args);

		return fragment;
	}

	public ImageDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, url stays null.
		url = getArguments() != null ? getArguments().getString("url") : null;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		attacher = new PhotoViewAttacher(imageView);

		attacher.setOnViewTapListener(new FinishOnTapListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("-----------mImageUrl" + url);
		ImageLoader.getInstance().displayImage(url, imageView, new DetailImageLoadingListener(this));
	}

}
