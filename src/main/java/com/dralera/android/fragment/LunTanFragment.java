/*
 * Hosts the forum screen: a ViewPager with three question-list pages (newest, unsolved, hottest)
 * kept in step with a TitleIndicatorView, plus a title-bar popup for choosing the subject.
 * onViewCreated sets the page layout, initViews builds the pages and links pager and indicator,
 * and initActionBar shows the stored subject and opens the popup on title click. The subject is
 * kept in HashStore under "askxueba-title-kemu" as an index. Picking a new one stores it, resets
 * the pager, indicator and solution status, and sends a refresh message to the pages.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.KemuUtil;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.DebugLog;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.view.TitleIndicatorView;
import com.dralera.android.view.TitlePopup;
import com.dralera.lib.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class LunTanFragment extends BaseThemeFragment {

	ViewPager viewPager;
	/**
	 * 桌面上的标题栏
	 */
	TitleIndicatorView titleIndicator;
	
	/**
	 * 点击标题后弹出的列表.
	 */
	private TitlePopup titlePopup;

	/**
	 * 之前三个fragment刷新过来了,true表示被刷新过.
	 */
	final HashMap<String, Boolean> tabStates = new HashMap<>(3);
	/**
	 * 子页面的适配器.
	 */
	private TabPagerAdapter pagerAdapter;
	/**
	 * 管理三个子pager
	 */
	final ArrayList<Fragment> fragments = new ArrayList<>();

	@Override
	public View createView(ViewGroup container) {
		return container;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View page = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_askxueba, null, false);
		setContentView(page);
		initViews(view);
		initActionBar();
	}

	private void initActionBar() {
		int kemutag = HashStore.getIntValue("askxueba-title-kemu");
		if (kemutag != -1) {
			setTitleBar(KemuUtil.getKemuTitle(kemutag));
		} else {
			setTitleBar("全部");
		}
		titleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTitlePoP();
			}
		});
	}

	private void initViews(View v) {
		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		// With three pages, a limit of 3 keeps all of them alive, so switching tabs does not
		// recreate the list pages.
		viewPager.setOffscreenPageLimit(3);
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

		// Removing the list from itself empties it, so a second call to initViews still yields
		// three pages, not six.
		fragments.removeAll(fragments);
		// The forum list pages, in the order of the titles: newest (type 0), unsolved (-1) and
		// hottest (1).
		fragments.add(AskXueBaFragment.newInstance(typeArgs(0)));
		fragments.add(AskXueBaFragment.newInstance(typeArgs(-1)));
		fragments.add(AskXueBaFragment.newInstance(typeArgs(1)));
		// setFragments must run before setAdapter, because getCount reads the adapter's list and
		// that list starts out null.
		pagerAdapter.setFragments(fragments);
		viewPager.setAdapter(pagerAdapter);
		tabStates.put("最新", true);
		tabStates.put("待解决", true);
		tabStates.put("最热门", true);

		titleIndicator = (TitleIndicatorView) v
				.findViewById(R.id.title_indicator);
		titleIndicator.setTitles("最新", "待解决", "最热门");
		titleIndicator.setOnTitleClickListener(new TitleIndicatorView.OnTitleClickListener() {

			@Override
			public void onTitleClick(String title) {
				// The page index is the position of the clicked title in
				// Prefers.FRAGMENT_INDEX_STRINGS; a title not found there leaves the page
				// unchanged.
				for (int i = 0; i < Prefers.FRAGMENT_INDEX_STRINGS.length; ++i) {
					String item = Prefers.FRAGMENT_INDEX_STRINGS[i];
					if (item.equals(title)) {
						viewPager.setCurrentItem(i, true);
						break;
					}
				}
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Starts at page 0, the pager's initial page, until onPageSelected reports another.
			private int mPosition = 0;

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// State 0 is idle, where the indicator settles on the selected page's title; state
				// 1 is dragging, which starts from the current page; settling (2) is ignored.
				if (state == 0) {
					titleIndicator
							.settleTitle(Prefers.FRAGMENT_INDEX_STRINGS[mPosition]);
				} else if (state == 1) {
					titleIndicator.dragFrom(mPosition);
				}
			}

			@Override
			public void onPageSelected(int position) {
				mPosition = position;
				titleIndicator.selectTitle(Prefers.FRAGMENT_INDEX_STRINGS[position]);
			}
		});
	}
	
	final String getCurrentKemuTitle() {
		int kemutag = HashStore.getIntValue("askxueba-title-kemu");
		// Any stored index outside the subject range, including -1 when none was chosen, falls
		// back to subject 0.
		if (kemutag < 0 || kemutag >= KemuUtil.getKemuCount()) {
			kemutag = 0;
		}
		String kemu = KemuUtil.getKemuTitle(kemutag);
		return kemu;
	}

	/**
	 * 显示一个标题列表,用于选择学科.
	 */
	protected void showTitlePoP() {
		if (titlePopup == null) {
			titlePopup = new TitlePopup(getActivity());
		}
		titlePopup
				.setItemOnClickListener(new TitlePopup.ItemOnClickListener() {

					@Override
					public void onItemSelected(int position, String title) {
						final String old = getCurrentKemuTitle();
						// Choosing the stored subject again does nothing. With nothing stored
						// (-1), even the title of subject 0 goes through, although
						// getCurrentKemuTitle reports subject 0 for -1.
						if (HashStore.getIntValue("askxueba-title-kemu") != -1 && title.equals(old)) {
							return;
						}
						// indexOfTitle gives the position that is both stored as the tag and used
						// to pick the subject code from getSubjects(false).
						int index = KemuUtil.indexOfTitle(title);
						// The index is stored as text.
						HashStore.putValue("askxueba-title-kemu", String.valueOf(index));
						// The list pages ask for the forum subject.
						LibSettings.saveForumSubject(LibSettings.stageHandler.getSubjects(false).valueAt(index).getCode());
						// pager显示第一页
						viewPager.setCurrentItem(0);
						// 桌面回到原始状态,三个fragment显示为网络获取的图标(0)
						KemuUtil.solutionStatus.clear();
						AposeSolutionTimeOut.reSetSolutionStatus();
						
						// titleIndicator的所有TextView重置.
						titleIndicator.resetTitles();

						setTitleBar(title);
						titleIndicator.setTitles("最新", "待解决", "最热门");

						// 通知3个fragment刷新数据.

						LoadingDialog loadingDialog = LoadingDialog
								.create(getActivity());
						Bundle args = new Bundle();
						args.putInt(MessageIds.SHOW_DIALOG_TAG,
								MessageIds.SHOW_DIALOG_REFRESH);
						// The pages are asked to refresh through MSG_REFRESH_ALL. The loading
						// dialog shown below belongs to this fragment and can be dismissed by
						// touching outside it.
						sendMessage(MessageIds.MSG_REFRESH_ALL, args);
						loadingDialog.setCanceledOnTouchOutside(true);
						loadingDialog.show();
					}
				});
		// The popup is reused across clicks; its item listener is replaced each time before it is
		// shown under the title button.
		titlePopup.showAt(this.titleButton);
	}

	private final class TabPagerAdapter extends FragmentPagerAdapter {

		private final FragmentManager fragmentManager;
		private ArrayList<Fragment> fragments;

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fragmentManager = fm;
		}

		@Override
		public final int getCount() {
			return this.fragments.size();
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final int getItemPosition(Object object) {
			// POSITION_NONE makes each notifyDataSetChanged drop and re-instantiate every current
			// page, which is how a list passed to setFragments takes effect.
			return POSITION_NONE;
		}

		public final void setFragments(ArrayList<Fragment> f) {
			// Old pages are removed from the child FragmentManager and the transaction runs at
			// once. FragmentPagerAdapter finds existing fragments by tag and would otherwise
			// reattach the previous instances instead of calling getItem.
			if (fragments != null) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				for (Fragment fragment : fragments) {
					ft.remove(fragment);
				}
				ft.commit();
				fragmentManager.executePendingTransactions();
			}
			fragments = f;
			notifyDataSetChanged();
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

	}

	private static Bundle typeArgs(int typeTag) {
		Bundle args = new Bundle();
		args.putInt("type-tag", typeTag);
		return args;
	}

	@Override
	public boolean getNeedTheme() {
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.logDestroy();
		// The popup exists only after the first title click, hence the null check.
		if (titlePopup != null) {
			titlePopup.dismiss();
		}
	}

	
}
