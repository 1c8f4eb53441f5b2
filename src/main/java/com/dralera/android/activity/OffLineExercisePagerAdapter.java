/*
 * State-saving pager adapter that reads pages straight from the activity's fragments list, so its
 * count and items follow that list.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;

import com.dralera.android.util.Logger2;

/**
 * 试卷页面数据适配器
 * 
 */
class OffLineExercisePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	public OffLineExercisePagerAdapter(OffLineExerciseActivity activity, android.support.v4.app.FragmentManager mgr) {
		super(mgr);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		Logger2.debug("position:" + position);
		// Each element is cast to Fragment, so the list must hold only Fragment instances.
		return (Fragment) activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	final OffLineExerciseActivity activity;

}
