/*
 * Shows a course list built around one expandable layout. onCreateView inflates the layout and
 * binds the field. onViewCreated then attaches a toggle listener built from this fragment and
 * initialises the layout.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.base.BaseFragment;
import com.dralera.android.view.ExpandableLayout;
import com.telvivia.tifenapp.R;

public class CourseListFragment extends BaseFragment {

	@InjectView(R.id.expandable_layout)
	ExpandableLayout mExpandableLayout;

	private ExpandToggleListener toggleListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_course_list,
				container, false);
		// Binding here guarantees mExpandableLayout is set before onViewCreated calls into it.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The listener is kept in a field and attached before initLayout runs.
		toggleListener = new ExpandToggleListener(this);
		mExpandableLayout.setOnOnExpandableClickListener(toggleListener);
		mExpandableLayout.initLayout();
	}
}
