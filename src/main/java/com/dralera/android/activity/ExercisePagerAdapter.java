/*
 * Pager adapter that serves fragments straight from the activity's fragments list, so page
 * positions and the page count always mirror that list.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dralera.android.util.Logger2;

class ExercisePagerAdapter extends FragmentStatePagerAdapter {
	final ExerciseActivity activity;

	public ExercisePagerAdapter(ExerciseActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		Logger2.debug("position:" + position);
		// The list must already hold the fragments; getCount keeps the pager's requested positions
		// inside its bounds.
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
