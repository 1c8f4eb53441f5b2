/*
 * FragmentPagerAdapter over a replaceable list of AskXueBaFragment pages. setFragments removes the
 * previous fragments from the FragmentManager at once, installs the new list and notifies the
 * pager. Because getItemPosition returns POSITION_NONE, every page is rebuilt on that
 * notification. getCount and getItem read the list directly, so a list must be set before the
 * pager uses the adapter.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.dralera.android.fragment.AskXueBaFragment;

import java.util.ArrayList;

/**
 * 自定义实现PagerAdapter
 * 
 */
class LuntanPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	/**
	 * 创建一个自定义PagerAdapter实例
	 * 
	 * @param fm
	 *            用来管理Fragment
	 */
	public LuntanPagerAdapter(LuntanActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
		fragmentManager = fm;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException until setFragments has supplied a list.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	// 解决fm.notifyDataSetChanged()无效问题
	public int getItemPosition(Object object) {
		// Reporting every page as gone forces the pager to recreate its pages after each
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	/**
	 * 设置要显示的Fragment，并移除旧的Fragment
	 * 
	 * @param fragments
	 *            AskXueBaFragment
	 */
	public void setFragments(ArrayList<AskXueBaFragment> fragments) {
		// Nothing to remove on the first call, when no list has been set yet.
		if (this.fragments != null) {
			android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
			for (Fragment f : this.fragments) {
				ft.remove(f);
			}
			ft.commit();
			// Executes the removal synchronously, so the old fragments are gone before the pager
			// instantiates pages from the new list.
			fragmentManager.executePendingTransactions();
		}
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {
		return super.instantiateItem(arg0, arg1);
	}

	final LuntanActivity activity;
	private ArrayList<AskXueBaFragment> fragments;
	private final android.support.v4.app.FragmentManager fragmentManager;

}
