/*
 * Displays one stream's banner picture. The Stream comes from the fragment arguments under the key
 * "stream": onViewCreated passes getArguments to onRestoreState, which reads it and, if found,
 * loads its picture URL into mImageView. A default banner is shown while loading, for an empty URL
 * and on failure.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.entity.Stream;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.view.FitWidthImageView;
import com.telvivia.tifenapp.R;

public class StreamTopFragment extends BaseFragment {
	private Stream stream;
	@InjectView(R.id.imageView)
	FitWidthImageView mImageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stream_top, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onRestoreState(getArguments());
	}

	@Override
	public void onRestoreState(Bundle savedState) {
		// Null arguments or a missing "stream" entry leave the image view untouched.
		if (savedState != null) {
			stream = savedState.getParcelable("stream");
			if (stream != null) {
				showStream(stream);
			}
		}
	}

	private void showStream(final Stream stream) {
		// Besides the default banner, these options reset the view before loading, wait 100 ms
		// before starting, and cache in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_banner).showImageForEmptyUri(R.drawable.default_banner)
				.showImageOnFail(R.drawable.default_banner).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true)
				.cacheOnDisk(true).build();
		String url = stream.getDetail().getPicUrl();
		ImageLoader.displayImage(mImageView, url, options);
	}

}
