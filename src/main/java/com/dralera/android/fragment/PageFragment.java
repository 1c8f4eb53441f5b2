/*
 * Each guide page is a Fragment made through newInstance with an indicator id in its arguments.
 * onCreateView picks the matching NavigationView, starts it and returns it as the fragment's whole
 * view.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.navigationpage.NavigationPage1View;
import com.dralera.android.navigationpage.NavigationPage2View;
import com.dralera.android.navigationpage.NavigationPage3View;
import com.dralera.android.navigationpage.NavigationView;
import com.telvivia.tifenapp.R;

/**
 * One page of GuidePageActivity: the guide page drawn by the navigationpage view that belongs to
 * the page's indicator id (point1 to point3).
 */
public class PageFragment extends Fragment {

	public static PageFragment newInstance(int pageId) {
		PageFragment fragment = new PageFragment();
		Bundle args = new Bundle();
		args.putInt("page", pageId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int pageId = getArguments().getInt("page");
		NavigationView page;
		if (pageId == R.id.point1) {
			page = new NavigationPage1View(getActivity());
		} else if (pageId == R.id.point2) {
			page = new NavigationPage2View(getActivity());
		} else {
			page = new NavigationPage3View(getActivity());
		}
		// start is called on every view creation, so it runs again whenever the fragment's view is
		// rebuilt.
		page.start();
		return page;
	}
}
