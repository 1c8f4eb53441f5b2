/*
 * FragmentPagerAdapter backed by a replaceable list of fragments. setFragments removes the old
 * fragments from the FragmentManager at once, swaps in the new list and notifies the pager.
 * Because getItemPosition returns POSITION_NONE, the ViewPager rebuilds its pages on that
 * notification. getCount and getItem read the list directly, so setFragments must supply a list
 * before the pager queries the adapter.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.dralera.android.base.BaseActivity;

import java.util.ArrayList;

/**
 * 自定义实现PagerAdapter
 * 
 */
class HistoryPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	/**
	 * 创建一个自定义PagerAdapter实例
	 * 
	 * @param fm
	 *            用来管理Fragment
	 */
	public HistoryPagerAdapter(BaseActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
		fragmentManager = fm;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException while fragments is still null, before the first setFragments
		// call.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	// 解决fm.notifyDataSetChanged()无效问题
	public int getItemPosition(Object object) {
		// Every page is reported as gone, so each notifyDataSetChanged destroys and
		// re-instantiates the pages the pager holds.
		return POSITION_NONE;
	}

	/**
	 * 设置要显示的Fragment，并移除旧的Fragment
	 * 
	 * @param fragments
	 *            MyAskAndAnswerFragment (LunTanHistoryActivity), the community history pages or
	 *            CommunityModuleFragment (CommunityActivity)
	 */
	public void setFragments(ArrayList<? extends Fragment> fragments) {
		// Skipped on the first call, when there is no old list to remove.
		if (this.fragments != null) {
			android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
			for (Fragment f : this.fragments) {
				ft.remove(f);
			}
			ft.commit();
			// Runs the removal now, so the old fragments are detached before notifyDataSetChanged
			// asks the pager for pages from the new list.
			fragmentManager.executePendingTransactions();
		}
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {
		return super.instantiateItem(arg0, arg1);
	}

	final BaseActivity activity;
	private ArrayList<? extends Fragment> fragments;
	private final android.support.v4.app.FragmentManager fragmentManager;

}
