/*
 * Shows a tabbed browser of course menus for the textbook currently stored under "tongbu-title" in
 * HashStore. refreshBar loads the top-level menus from CourseStore, fills the static courses list,
 * then builds one title tab per course (initNav) and one CourseContentFragment page per course
 * (initViewPager) in matching order. PageChangeListener moves a cursor image under the active tab
 * through zero-length TranslateAnimations, sharing the fields offset, cursorTarget, currentPage
 * and scrolling, and saves the selected tab per root id so it can be reopened later. onResume
 * compares the stored year, the system date and the textbook list with the values captured by
 * refreshBar, and rebuilds everything when any of them differs. Each page lists submenus, and a
 * tap opens either an exercise screen or a knowledge-tree screen, depending on whether the item
 * has children.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralera.android.AppData;
import com.dralera.android.KemuParser;
import com.dralera.android.activity.KnowLedgeTreeActivity;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.base.ViewHolder;
import com.dralera.android.base.ViewHolderAdapter;
import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.Subject;
import com.dralera.android.entity.SubjectEntry;
import com.dralera.android.log.AppLogger;
import com.dralera.android.sys.ModuleChecker;
import com.dralera.android.util.DebugLog;
import com.dralera.android.util.TextProvider;
import com.dralera.android.view.EmptyView;
import com.dralera.android.view.KemuPopupWindow;
import com.dralera.android.view.SizeAdjustingTextView;
import com.dralera.android.view.dialog.ChoiceDialog;
import com.dralera.lib.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each tab layout is tagged with its index and uses this fragment as its click listener, so
 * onClick can turn a tap into a page change.
 */
public class CourseFragment extends BaseThemeFragment implements View.OnClickListener {
	private int screenWidth;
	/**
	 * Width of one tab in pixels: screenWidth divided by columnCount, so a 1080 px screen gives
	 * 360 px tabs.
	 */
	private int tabWidth;
	private int currentPage;
	/**
	 * X position where the cursor's next animation starts. It is updated after every move so the
	 * following animation begins where the last one stopped.
	 */
	private int offset;
	private int cursorTarget;
	/**
	 * Number of tabs that fit across the screen width. The cursor is sized to one of these
	 * columns.
	 */
	private final int columnCount = 3;
	private KemuPopupWindow titlePopup;
	HorizontalScrollView titleBar;
	private LinearLayout titleContent;
	private ImageView cursorView;
	private ViewPager viewPager;
	private ContentPagerAdapter pagerAdapter;
	/**
	 * True while the pager is settling and false while the user drags. onPageScrolled only tracks
	 * the finger when this is false.
	 */
	private boolean scrolling;
	/**
	 * Static and rebuilt by refreshBar. initNav, initViewPager and onPageSelected all index into
	 * it, so its order must match the tab and page order.
	 */
	private static ArrayList<Course> courses;
	private SubjectEntry currentTextbook;
	private String rootKemu;
	private EmptyView emptyView;
	/**
	 * JSON map from a menu root id to the course id last selected under that root, persisted as
	 * "tongbu-first-menu".
	 */
	private JSONObject firstMenuMap;
	/**
	 * True when the stored user year equals the current calendar year. In that case refreshBar
	 * asks CourseStore for the current menus instead of the list for the chosen textbook.
	 */
	private boolean isCurrentYear = false;
	/**
	 * Textbook value used by the last successful build. onResume compares it with the stored
	 * textbook list to detect a change.
	 */
	private String currentJiaocai;
	private String userYear;
	private String sysDate;

	final Handler handler = new Handler();

	@Override
	public View createView(ViewGroup container) {
		// Returns the container unchanged. The real layout is installed later by setContentView in
		// onViewCreated.
		return container;
	}

	@Override
	public void onViewCreated(View arg0, Bundle arg1) {
		super.onViewCreated(arg0, arg1);
		setContentView(R.layout.fragment_course);
		initActionBar();
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;

		titleBar = (HorizontalScrollView) arg0.findViewById(R.id.titlebar);
		titleContent = (LinearLayout) arg0.findViewById(R.id.title_content);
		cursorView = (ImageView) arg0.findViewById(R.id.title_cursor);
		viewPager = (ViewPager) arg0.findViewById(R.id.viewpager);

		tabWidth = screenWidth / columnCount;
		ViewGroup.LayoutParams param = cursorView.getLayoutParams();
		// Sizes the cursor to exactly one tab, so it underlines a single column.
		param.width = tabWidth;

		// The list is recreated before refreshBar fills it, and pagerAdapter must exist before
		// initViewPager hands it the pages.
		courses = new ArrayList<Course>();
		pagerAdapter = new ContentPagerAdapter(this.getChildFragmentManager());
		refreshBar();
		IsShowJiaoCaoActiviy();
	}

	/**
	 * Shows the prompt to choose a textbook only while the "isNewUser" flag in the "LoginActivity"
	 * preferences is false and the stored year differs from the current one. The method then sets
	 * the flag to true, so every later call returns at the first check. A non-numeric stored year
	 * makes Integer.valueOf throw.
	 */
	private void IsShowJiaoCaoActiviy() {
		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("LoginActivity", Context.MODE_PRIVATE);
		boolean isNewUser = sharedPreferences.getBoolean("isNewUser", false);
		if (isNewUser) {
			return;
		}
		String s_year = HashStore.getValue("user_year");
		if (null != s_year) {
			Time t = new Time();
			t.setToNow();
			int year = t.year;
			// For example, a stored year one behind the current year makes b false and shows the
			// dialog.
			boolean b = year == Integer.valueOf(s_year);
			if (!b) {
				ChoiceDialog dlg = ChoiceDialog.create(this.getActivity());
				dlg.setNegativeText("取消")
						.setMessage("设置教材\n题库才能私人定制哦").setupMessage()
						.setupButtons()
						.setPositiveText("马上设置").setPositiveListener(
								new CustomSettingDlgYListener(CourseFragment.this,
										dlg))
						.show();
			}
		}
		// Runs whether or not the dialog appeared, including when no user year is stored.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isNewUser", true);
		editor.commit();
	}

	/**
	 * Rebuilds the whole tab bar and pager from scratch. It runs on creation and again from
	 * onResume, so it first clears all previous state.
	 */
	final void refreshBar() {
		// Removing old tabs, courses and pages first keeps repeated calls from appending duplicate
		// tabs.
		titleContent.removeAllViews();
		courses.removeAll(courses);
		viewPager.removeAllViews();
		titleBar.scrollTo(0, 0);
		JSONObject fMenuObj = null;
		try {
			String tongbuTitle = HashStore
					.getValue("tongbu-title");
			// With no stored textbook, a built-in default entry is used instead.
			if (tongbuTitle == null) {
				fMenuObj = new JSONObject();
				fMenuObj.put("id", "549a799936ec35339f273ccc");
				fMenuObj.put("kemu", "gaozhongshuxue");
				fMenuObj.put("name", "人教A版");
			} else {
				fMenuObj = new JSONObject(tongbuTitle);
			}
			currentTextbook = new Gson().fromJson(fMenuObj.toString(),
					SubjectEntry.class);
			userYear = HashStore
					.getValue("user_year");
			sysDate = ModuleChecker.getSysDate();
			// isCurrentYear is only reassigned when a user year is stored. Otherwise it keeps its
			// previous value, which starts as false.
			if (null != userYear) {
				Time t = new Time();
				t.setToNow();
				int year = t.year;
				// The assignment inside this expression is what updates the isCurrentYear field.
				String ft = "isGS=" + (isCurrentYear = year == Integer
						.valueOf(userYear));
				DebugLog.logDebug();
			}
			rootKemu = currentTextbook.kemu;
			fMenuObj = isCurrentYear ? CourseStore
					.getCurrentMenus(rootKemu) : CourseStore
					.getCourseList(rootKemu, currentTextbook.jiaocai);
			JSONArray fMenusArray = fMenuObj.optJSONArray("list");
			String ft = "fMenusArray:" + fMenusArray;
			DebugLog.logDebug();
			// With no menus, the bar and pager are hidden and an EmptyView is shown. The view is
			// created once, added beside the title bar, and reused on later refreshes. The early
			// return skips building tabs and leaves currentJiaocai unchanged.
			if (fMenusArray == null || fMenusArray.length() <= 0) {
				titleBar.setVisibility(View.GONE);
				viewPager.setVisibility(View.GONE);
				if (null == emptyView) {
					emptyView = new EmptyView(getActivity());
					emptyView.setMessage("老师正在快马加鞭地制作中\n请耐心等待...");
					emptyView
							.setBackgroundColor(getResources()
									.getColor(
											R.color.day_wholepage_bg_color));
					((ViewGroup) titleBar.getParent()).addView(emptyView);
				}
				emptyView.setMessage(TextProvider.getText());
				emptyView.setVisibility(View.VISIBLE);
				setTitleBar(KemuParser.getSubjectLabel(currentTextbook.kemu));
				return;
			}
			// Reverses any earlier empty state before the tabs are rebuilt.
			titleBar.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			if (null != emptyView)
				emptyView.setVisibility(View.GONE);
			String fMenuID = null;
			// If "rootid" is missing, getString throws before the loop, so no courses are added. A
			// malformed entry stops the loop and keeps the courses read before it.
			try {
				fMenuID = fMenuObj.getString("rootid");
				for (int i = 0; i < fMenusArray.length(); i++) {
					JSONObject object = fMenusArray.getJSONObject(i);
					Course c = new Course();
					c.id = object.getString("id");
					c.name = object.getString("name");
					courses.add(c);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Recorded so onResume can tell whether the textbook has changed since this build.
			currentJiaocai = currentTextbook.jiaocai;
			// initNav and initViewPager both iterate over the same courses list, so tab index i
			// and page index i refer to the same course.
			initNav();
			initViewPager(fMenuID);
			setTitleBar(KemuParser.getSubjectLabel(currentTextbook.kemu));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	private void initActionBar() {
		// Hands title-button taps to an ActionBarClickListener that holds this fragment.
		titleButton.setOnClickListener(new ActionBarClickListener(this));
	}

	/**
	 * Adds one tab per course, each tabWidth wide and 50 px tall, with its index as the tag so
	 * onClick can map a tap to its page.
	 */
	private void initNav() {
		for (int i = 0; i < courses.size(); i++) {
			Course c = courses.get(i);
			RelativeLayout swLayout = new RelativeLayout(getActivity());
			SizeAdjustingTextView textView = new SizeAdjustingTextView(
					getActivity());
			textView.setSingleLine(true);
			// Widens the text by 5 px of padding on each side.
			textView.setPadding(textView.getPaddingLeft() + 5,
					textView.getPaddingTop(), textView.getPaddingRight() + 5,
					textView.getPaddingBottom());
			textView.setTextColor(Color.WHITE);
			textView.setText(c.name);
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rp.addRule(RelativeLayout.CENTER_IN_PARENT);
			swLayout.addView(textView, rp);
			titleContent.addView(swLayout, tabWidth, 50);
			swLayout.setOnClickListener(this);
			swLayout.setTag(i);
		}
		// Dropping the fill-after translation returns the cursor to its layout position over the
		// first tab.
		cursorView.clearAnimation();
	}

	/**
	 * Builds one page per course with the arguments rootid, rootname, id and rootkemu. It reopens
	 * the page whose course id was last saved for rootId, falling back to page 0. For example, a
	 * saved id that matches the course at index 2 opens page 2.
	 */
	private void initViewPager(String rootId) throws JSONException {
		String fm = HashStore.getValue(
				"tongbu-first-menu");
		if (fm == null)
			firstMenuMap = new JSONObject();
		else
			firstMenuMap = new JSONObject(fm);
		// The empty-string fallback matches no course id unless a choice was saved for this root.
		String mMenu_firstMenu = firstMenuMap.optString(rootId, "");
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		int currentItem = 0;
		for (int i = 0; i < courses.size(); i++) {
			Course c = courses.get(i);
			Bundle bundle = new Bundle();
			bundle.putString("rootid", rootId);
			bundle.putString("rootname", c.name);
			// If several courses share the saved id, the last matching index wins.
			if (c.id.equals(mMenu_firstMenu))
				currentItem = i;
			bundle.putString("id", c.id);
			bundle.putString("rootkemu", rootKemu);
			CourseContentFragment f = new CourseContentFragment();
			f.setArguments(bundle);
			fragments.add(f);
		}
		// The adapter's pages are replaced before it is attached, so getCount never sees a null
		// page list.
		pagerAdapter.setFragments(fragments);
		viewPager.setAdapter(pagerAdapter);
		PageChangeListener pcl = new PageChangeListener();
		viewPager.setOnPageChangeListener(pcl);
		viewPager.setCurrentItem(currentItem);
		// Passes the listener and the restored index to a global-layout listener on the title bar,
		// so it can act once the bar has been laid out.
		GlobalLayoutListener lsn = new GlobalLayoutListener(this, pcl, currentItem);
		titleBar.getViewTreeObserver().addOnGlobalLayoutListener(lsn);
	}

	/**
	 * Keeps the tab cursor in step with the pager. Dragging moves the cursor frame by frame,
	 * settling snaps it into place, and selection jumps it to the new tab and saves the choice.
	 */
	public final class PageChangeListener implements
			ViewPager.OnPageChangeListener {
		public final void onPageScrollStateChanged(int state) {
			// Starting a drag re-enables per-frame tracking in onPageScrolled.
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				scrolling = false;
			} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
				// When settling, offset snaps to the current tab. If the pager stays on the same
				// page (the drag was released back), a 1 ms animation returns the cursor there.
				// For example, with currentPage 2 and 360 px tabs, the cursor returns to x = 720.
				scrolling = true;
				offset = currentPage * tabWidth;
				if (viewPager.getCurrentItem() == currentPage) {
					cursorView.clearAnimation();
					Animation animation = new TranslateAnimation(
							cursorTarget, currentPage * tabWidth, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(1);
					cursorView.startAnimation(animation);
					titleBar.invalidate();
					cursorTarget = currentPage * tabWidth;
				}
			}
		}

		public final void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (!scrolling) {
				// A drag toward the next page: currentPage 1, position 1, positionOffset 0.25 and
				// 360 px tabs give 360 + 90 = 450.
				if (currentPage == position)
					cursorTarget = tabWidth * currentPage
							+ (int) (tabWidth * positionOffset);
				// A drag toward the previous page: currentPage 1, position 0, positionOffset 0.75
				// give 360 − 90 = 270.
				if (currentPage == position + 1)
					cursorTarget = tabWidth * currentPage
							- (int) (tabWidth * (1 - positionOffset));
				// A zero-length, fill-after animation places the cursor at cursorTarget at once.
				// Storing the target in offset makes the next frame start there.
				Animation animation = new TranslateAnimation(offset,
						cursorTarget, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(0);
				cursorView.startAnimation(animation);
				titleBar.invalidate();
				offset = cursorTarget;
			}

		}

		public final void onPageSelected(int position) {
			String msg = "onPageSelected->position:" + position;
			DebugLog.logDebug();
			// Jumps the cursor from its current spot to the selected tab and records the new page
			// in currentPage and offset.
			Animation animation = new TranslateAnimation(cursorTarget,
					tabWidth * position, 0, 0);
			offset = tabWidth * position;
			currentPage = position;
			animation.setFillAfter(true);
			animation.setDuration(0);
			cursorView.startAnimation(animation);
			// Scrolls the bar so the selected tab sits in the second visible column. For example,
			// page 3 with 360 px tabs scrolls to 720. For page 0 the negative target is clamped to
			// 0 by the scroll view.
			titleBar.smoothScrollTo((currentPage - 1) * tabWidth, 0);
			if (pagerAdapter != null)
				try {
					// Saves the selected course id under the page's root id and writes the whole
					// map back for initViewPager to read. Any exception is printed, and the
					// selection is then not saved.
					CourseContentFragment f = (CourseContentFragment) pagerAdapter
							.getItem(position);
					Course c = courses.get(position);
					firstMenuMap.put(f.getRootId(), c.id);
					HashStore.putValue("tongbu-first-menu",
							firstMenuMap.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
		}

	}

	/**
	 * Holds the page fragments. Because getItemPosition returns POSITION_NONE,
	 * notifyDataSetChanged discards every existing page and rebuilds them from the new list.
	 */
	private final class ContentPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments;
		private final FragmentManager fragmentManager;

		public ContentPagerAdapter(FragmentManager fm) {
			super(fm);
			fragmentManager = fm;
		}

		@Override
		public final int getCount() {
			// The page list stays null until setFragments is called, so this must not run before
			// then.
			return fragments.size();
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		public final void setFragments(ArrayList<Fragment> frags) {
			// Removes the old pages from the child fragment manager and runs the removal
			// immediately, so the old pages are gone from the child fragment manager before the
			// new ones are instantiated.
			if (fragments != null) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				for (Fragment f : fragments) {
					ft.remove(f);
				}
				ft.commit();
				fragmentManager.executePendingTransactions();
			}
			fragments = frags;
			notifyDataSetChanged();
		}

		@Override
		public final Object instantiateItem(android.view.ViewGroup container,
				int position) {
			return super.instantiateItem(container, position);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the tab index set in initNav.
		int index = (Integer) v.getTag();
		viewPager.setCurrentItem(index);
	}

	@Override
	public boolean getNeedTheme() {
		return false;
	}

	/**
	 * Shows the popup of visible subjects, each with its current textbook. On first use it seeds
	 * "jiaocai_list" with a default textbook for every subject, including hidden ones. The entry
	 * equal to currentTextbook, by SubjectEntry.equals, is flagged. A visible subject missing from
	 * the stored map makes getString throw, and the popup is then not shown.
	 */
	protected void showTitlePoP() {
		if (null == titlePopup)
			titlePopup = new KemuPopupWindow(this.getActivity());
		titlePopup.setCurrentYear(isCurrentYear);
		titlePopup.setListener(new TitlePopListener(this));
		String jiaocai_list = HashStore
				.getValue("jiaocai_list");
		try {
			JSONObject jcObj = null;
			if (jiaocai_list == null) {
				// Default textbook for every subject
				jcObj = new JSONObject();
				Subject[] subs = AppData.instance.getAllSubjects();
				for (int i = 0; i < subs.length; i++) {
					Subject s = subs[i];
					// The gaozhongshuxue subject gets its own default; every other subject gets
					// the common one.
					if (s.getCode().equals("gaozhongshuxue"))
						jcObj.put(s.getCode(), "人教A版");
					else
						jcObj.put(s.getCode(), "人教版");
				}
				HashStore.putValue("jiaocai_list",
						jcObj.toString());
			} else
				jcObj = new JSONObject(jiaocai_list);
			ArrayList<SubjectEntry> items = new ArrayList<SubjectEntry>();
			Subject[] subs = AppData.instance.getVisibleSubjects();
			for (int i = 0; i < subs.length; i++) {
				Subject s = subs[i];
				SubjectEntry item = new SubjectEntry();
				item.kemu = s.getCode();
				item.jiaocai = jcObj.getString(s.getCode());
				items.add(item);
			}
			for (int i = 0; i < items.size(); i++) {
				SubjectEntry sitem = items.get(i);
				if (sitem.equals(currentTextbook)) {
					sitem.flag = true;
				}
				sitem.icon = getIcon(sitem.kemu);
			}
			titlePopup.showItems(titleButton, items);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Maps a subject code to its icon. The gaozhong and chuzhong variants of each subject share
	 * one drawable, "quanbu" has its own, and any other code yields 0. For example, "chuzhongwuli"
	 * returns wuli_item. A null code throws.
	 */
	private int getIcon(String kemu) {
		return kemu.equals("gaozhongshuxue") || kemu.equals("chuzhongshuxue") ? R.drawable.shuxue_item
				: (kemu.equals("gaozhongwuli") || kemu.equals("chuzhongwuli") ? R.drawable.wuli_item
						: (kemu.equals("gaozhonghuaxue") || kemu
								.equals("chuzhonghuaxue") ? R.drawable.huaxue_item
								: (kemu.equals("gaozhongyuwen") || kemu
										.equals("chuzhongyuwen") ? R.drawable.yuwen_item
										: (kemu.equals("gaozhongyingyu") || kemu
												.equals("chuzhongyingyu") ? R.drawable.yingyu_item
												: (kemu.equals("gaozhonglishi") || kemu
														.equals("chuzhonglishi") ? R.drawable.lishi_item
														: (kemu.equals("gaozhongzhengzhi") || kemu
																.equals("chuzhongzhengzhi") ? R.drawable.zhengzhi_item
																: (kemu.equals("gaozhongshengwu")
																		|| kemu.equals("chuzhongshengwu") ? R.drawable.shengwu_item
																		: (kemu.equals("gaozhongdili") || kemu
																				.equals("chuzhongdili") ? R.drawable.dili_item
																				: (kemu.equals("quanbu") ? R.drawable.all_item
																						: 0)))))))));
	}

	/**
	 * Rebuilds the screen when the stored user year, the system date, or the textbook chosen for
	 * rootKemu has changed since the last refreshBar.
	 */
	@Override
	public void onResume() {
		boolean jiaocaiChanged = false;
		super.onResume();
		String year = HashStore.getValue("user_year");
		String date = ModuleChecker.getSysDate();
		// A change in year only counts if a year had been captured before.
		boolean yearChanged = userYear != null && !userYear.equals(year);
		// Compares against the date captured by the last refreshBar.
		boolean dateChanged = date != null && !sysDate.equals(date);
		String jiaocai_list = HashStore.getValue("jiaocai_list");
		if (jiaocai_list != null) {
			try {
				JSONObject jcObj = new JSONObject(jiaocai_list);
				String jiaocai = jcObj.getString(rootKemu);
				// A null currentJiaocai, as after an empty-menu build, also counts as a change.
				if (currentJiaocai == null || !currentJiaocai.equals(jiaocai)) {
					jiaocaiChanged = true;
				}
				String ft = "mCurrentJC:" + currentJiaocai
						+ " ; jcObj.getString(rootkemu):"
						+ jcObj.getString(rootKemu);
				DebugLog.logDebug();
				if (jiaocaiChanged) {
					// Rewrites "tongbu-title" with the same subject, the new textbook and the
					// stored icon, so that refreshBar reads the new choice.
					String tongbuTitle = HashStore.getValue("tongbu-title");
					if (tongbuTitle != null) {
						// Store the newly chosen textbook as the current one
						JSONObject titleObj = new JSONObject(tongbuTitle);
						SubjectEntry item = new SubjectEntry();
						item.kemu = rootKemu;
						item.flag = true;
						item.icon = titleObj.getInt("icon");
						item.jiaocai = jiaocai;
						String json = new Gson().toJson(item);
						String msg = "format tongbu obj->" + json;
						DebugLog.logInfo();
						HashStore.putValue("tongbu-title", json);
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		// Any one of the three changes triggers a full rebuild.
		if (dateChanged | yearChanged | jiaocaiChanged) {
			refreshBar();
		}
	}

	/**
	 * An id and name pair that can be parcelled and serialized. Equality and the hash code use
	 * both fields, and a null field only matches another null.
	 */
	public static class Course implements Parcelable, Serializable {
		@Expose
		@SerializedName("id")
		public String id;
		@Expose
		@SerializedName("name")
		public String name;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order (id, then name) must match the read order in the Parcel constructor.
			dest.writeString(id);
			dest.writeString(name);
		}
		public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {

			@Override
			public Course createFromParcel(Parcel source) {
				return new Course(source);
			}

			@Override
			public Course[] newArray(int size) {
				return new Course[size];
			}
		};

		private Course(Parcel in) {
			id = in.readString();
			name = in.readString();
		}

		public Course() {
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// For example, id "a" and a null name give 31 × (31 + 97) + 0 = 3968.
			result = prime * result + ((id == null) ? 0 : id.hashCode());
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Because classes are compared exactly, an instance of a subclass never equals a
			// Course.
			if (this.getClass() != obj.getClass())
				return false;
			Course other = (Course) obj;
			if (id == null) {
				if (other.id != null)
					return false;
			} else if (!id.equals(other.id))
				return false;
			if (name == null) {
				if (other.name != null)
					return false;
			} else if (!name.equals(other.name))
				return false;
			return true;
		}
	}

	/**
	 * One pager page. It loads the submenus for its arguments, lists them, and on a tap opens
	 * either the exercises or a deeper knowledge tree.
	 */
	public static class CourseContentFragment extends BaseFragment implements
			AdapterView.OnItemClickListener {
		private ArrayList<Course> courses;
		private String rootKemu;
		private CourseItemAdapter adapter;
		private ListView listView;
		private int bgColor;
		private int dividerHeight = 10;
		private String rootId = null;
		private String rootName = null;
		private String parentId = null;

		/**
		 * Stays null until onViewCreated has loaded the submenus, so PageChangeListener may store
		 * this null when it saves the selection.
		 */
		public String getRootId() {
			return rootId;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The dimension resource replaces the default divider height of 10.
			dividerHeight = getResources().getDimensionPixelSize(
					R.dimen.normal_margin);
			listView = new ListView(getParentFragment().getActivity());
			listView.setDividerHeight(dividerHeight);
			// A transparent divider and selector leave only spacing between the rows.
			ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
			listView.setDivider(transparent);
			listView.setSelector(transparent);
			bgColor = getResources()
					.getColor(R.color.day_wholepage_bg_color);
			listView.setBackgroundColor(bgColor);
			return listView;
		}

		@Override
		public void onViewCreated(View arg0, Bundle arg1) {
			super.onViewCreated(arg0, arg1);
			courses = new ArrayList<Course>();
			Bundle bundle = getArguments();
			// Reads the arguments set in initViewPager. The root and parent ids are then taken
			// from the CourseStore response, not from the arguments.
			JSONObject object = CourseStore
					.getSubMenus(bundle.getString("rootid"),
							bundle.getString("id"));
			rootName = bundle.getString("rootname");
			rootKemu = bundle.getString("rootkemu");
			rootId = object.optString("rootid");
			parentId = object.optString("pid");
			JSONArray array = object.optJSONArray("list");
			// With no submenus, an EmptyView is added beside the list and registered as its empty
			// view, so it shows while the adapter has no rows.
			if (array == null || array.length() <= 0) {
				EmptyView emptyView = new EmptyView(getParentFragment()
						.getActivity());
				emptyView.setMessage(TextProvider.getText());
				emptyView.setMessage("老师正在快马加鞭地制作中\n请耐心等待...");
				emptyView.setBackgroundColor(bgColor);
				((ViewGroup) listView.getParent()).addView(emptyView);
				listView.setEmptyView(emptyView);
			} else {
				try {
					// A malformed entry stops the loop and keeps the courses read before it.
					for (int i = 0; i < array.length(); i++) {
						JSONObject object2 = array.getJSONObject(i);
						Course c = new Course();
						c.id = object2.getString("id");
						c.name = object2.getString("name");
						courses.add(c);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The adapter and click listener are attached even when the list is empty.
			adapter = new CourseItemAdapter(getParentFragment()
					.getActivity(), courses);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}

		final class CourseItemAdapter extends ViewHolderAdapter<Course> {
			private final Drawable backgroundDrawable;
			public CourseItemAdapter(Context context, ArrayList<Course> list) {
				super(context, list);
				backgroundDrawable = context.getResources().getDrawable(
						R.drawable.tree_backdrawable);
			}

			@Override
			public final int getLayoutId() {
				return R.layout.item_coursecontent;
			}

			@SuppressLint("NewApi")
			@Override
			public final View bindView(int position, View convertView,
					ViewHolder holder) {
				Course item = getItem(position);
				if (item != null) {
					final ViewGroup llItem = (ViewGroup) holder.findView(R.id.root);
					// setBackground exists from Jelly Bean onward, and older versions fall back to
					// setBackgroundDrawable. The SuppressLint annotation silences the lint check
					// for the newer call.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
						llItem.setBackground(backgroundDrawable);
					else
						llItem.setBackgroundDrawable(backgroundDrawable);
					((TextView) holder.findView(R.id.tv)).setText(item.name);
					((ImageView) holder
							.findView(R.id.tree_icon))
							.setVisibility(View.VISIBLE);
				}

				// Returns the row view it was given, after updating the holder's views.
				return convertView;
			}
		}

		/**
		 * Checks CourseStore for children of the tapped item. Without children it opens
		 * ExerciseActivity with fixed task settings; otherwise it opens KnowLedgeTreeActivity at
		 * this node.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Course item = (Course) adapter.getItem(position);
			if (item != null) {
				JSONArray chapList = CourseStore.getSubtreeChildren(rootId,
						parentId, item.id);
				if (chapList == null || chapList.length() == 0) {
					// 显示题库
					Intent i = new Intent(getParentFragment().getActivity(),
							ExerciseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("flag-type", 1);
					bundle.putInt("task_type", 4);
					bundle.putString("module_name", item.name);
					bundle.putBoolean("shouldFetch", true);
					// The subject is passed as its index from KemuParser, not as its code.
					bundle.putInt("pageKemu", KemuParser.indexOfSubject(rootKemu));
					bundle.putBoolean("tongbu", true);
					bundle.toString();
					DebugLog.logDebug();
					i.putExtras(bundle);
					// The start of the exercise is logged before the activity launches.
					AppLogger.logActionEvent("start-exe","submodule", item.name,
							3);
					startActivity(i);
				} else {
					Intent intent = new Intent(getParentFragment()
							.getActivity(), KnowLedgeTreeActivity.class);
					// Passes the node, parent and root ids with both names, so the tree screen can
					// continue from this item.
					intent.putExtra("id", item.id);
					intent.putExtra("pid", parentId);
					intent.putExtra("rootid", rootId);
					intent.putExtra("name", item.name);
					intent.putExtra("rootname", rootName);
					intent.putExtra("rootkemu", rootKemu);
					startActivity(intent);
				}
			}
		}
	}
}
