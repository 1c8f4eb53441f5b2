/*
 * Runs the study screen. Once the view exists it wires the three fixed tabs, the list adapter and
 * the banner, and updateStudyMode then either lists the default modules or switches straight to a
 * saved or forced one. switchModule clears the lists, applyModeLayout sets tab visibility, text
 * and listeners for the chosen ModuleAction, and loadCourses refills displayedCourses and
 * courseList, which the adapter reads. The tabs exist twice, fixed and in the list header, and
 * layout changes reach both when the header copies exist. onRefresh loads banner streams, from the
 * cache first and then from the network.
 */
package com.dralera.android.fragment;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.KemuParser;
import com.dralera.android.course.LearningPrefs;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.CourseNode;
import com.dralera.android.entity.Module;
import com.dralera.android.entity.ModuleAction;
import com.dralera.android.entity.Stream;
import com.dralera.android.entity.Subject;
import com.dralera.android.fragment.dialog.BlurTipFragment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.CoursePopupWindow;
import com.dralera.android.view.ModuleSelectionPopup;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.JsonFileCache;
import com.dralera.widget.ViewUtils;
import com.dralera.widget.support.ScrollLinearLayoutManager;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyFragment extends ActionBarFragment implements
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Arguments are attached only when non-null, so a null bundle leaves the fragment with no
	 * arguments.
	 */
	public static StudyFragment newInstance(Bundle arguments) {
		StudyFragment fragment = new StudyFragment();

		if (arguments != null)
			fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Default preferences, read when the fragment is constructed; updateStudyMode reads the
	 * first_choose_module and latest_choose_module keys from them.
	 */
	SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(LibSettings.getContext());
	@InjectView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	@InjectView(R.id.expandable_layout)
	ViewGroup mExpandableLayout;

	/**
	 * These three are created in onViewCreated and stay null before it runs.
	 */
	StudyFragment$StudyAdapter adapter;
	ScrollLinearLayoutManager layoutManager;
	DailyAdapter bannerAdapter;

	ModuleSelectionPopup modulePopup;
	CoursePopupWindow chapterPopup;

	/**
	 * Created on the first loadStreamTop call and reused for every later request.
	 */
	private StreamTopRequest streamHandler;

	/**
	 * Fixed tabs found inside mExpandableLayout; the extraTab fields are their copies in the list
	 * header and stay null until a header row is bound.
	 */
	View firstTab, secondTab, thirdTab;
	TextView firstTabDesc, secondTabDesc, thirdTabDesc;
	View extraTab1, extraTab2, extraTab3;
	TextView extraTabDesc1, extraTabDesc2, extraTabDesc3;

	boolean refreshing;

	/**
	 * Shared listener instances that applyModeLayout reattaches for each mode; ZONGHE and MODULE
	 * put firstTabClick on the second tab.
	 */
	View.OnClickListener firstTabClick = new SubjectTabClickListener(this);

	View.OnClickListener secondTabClick = new TextbookTabClickListener(this);

	View.OnClickListener thirdTabClick = new ChapterTabClickListener(this);

	// Static bridges used by the helper classes of this screen.
	static void callShowChapterPopup(StudyFragment fragment, View anchor) {
		fragment.showChapterPopup(anchor);
	}

	static void callSwitchModule(StudyFragment fragment, Module module) {
		fragment.switchModule(module);
	}

	static void callApplyModeLayout(StudyFragment fragment, ModuleAction action) {
		fragment.applyModeLayout(action);
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_study, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The tabs must be looked up before the adapter exists, because binding a header row calls
		// applyModeLayout, which dereferences them.
		firstTab = mExpandableLayout.findViewById(R.id.tab1);
		secondTab = mExpandableLayout.findViewById(R.id.tab2);
		thirdTab = mExpandableLayout.findViewById(R.id.tab3);
		firstTabDesc = (TextView) firstTab.findViewById(R.id.tabDesc);
		secondTabDesc = (TextView) secondTab.findViewById(R.id.tabDesc);
		thirdTabDesc = (TextView) thirdTab.findViewById(R.id.tabDesc);

		firstTab.setClickable(true);
		secondTab.setClickable(true);
		thirdTab.setClickable(true);
		firstTab.setOnClickListener(firstTabClick);
		secondTab.setOnClickListener(secondTabClick);
		thirdTab.setOnClickListener(thirdTabClick);

		// courseList must exist before updateStudyMode below, because loadCourses clears and fills
		// it.
		courseList = new ArrayList<Course>();
		adapter = new StudyFragment$StudyAdapter(this);
		layoutManager = new ScrollLinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);
		layoutManager.setReverseLayout(false);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addOnScrollListener(new StudyScrollListener(this));

		ImageLoader.attach(mRecyclerView);

		firstTabDesc.setSelected(false);
		secondTabDesc.setSelected(false);
		thirdTabDesc.setSelected(false);

		chapterPopup = new CoursePopupWindow(getActivity());

		bannerAdapter = new DailyAdapter(this, getActivity());
		// A blank Stream is placed first; the banner indicator takes its count from streams.size()
		// when the banner holder is created.
		streams.addFirst(new Stream());
		moduleButton.setVisibility(View.VISIBLE);
		moduleButton.setOnClickListener(new StudyActionClickListener(this));
		// Runs last because it uses the adapter, the layout manager, the tabs and the popup set up
		// above.
		updateStudyMode();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.trace();
	}

	/**
	 * With module choice enabled, a user who has not chosen yet (the pref defaults to true) or a
	 * set LibSettings.isCreated() flag gets the three default modules, an unclickable button, and
	 * the created flag cleared. Otherwise the saved action index, defaulting to 1, is rebuilt into
	 * a Module and switched to. With module choice disabled, ZONGHE is forced and the button is
	 * hidden. onRefresh runs in every case.
	 */
	public void updateStudyMode() {
		if (LibSettings.stageHandler.isModuleChoiceEnabled()) {
			moduleButton.setVisibility(View.VISIBLE);
			// 判断用户是否选择过模块
			if (prefs.getBoolean("first_choose_module", true)
					|| LibSettings.isCreated()) {
				loadDefaultModules();
				moduleButton.setClickable(false);
				Drawable arrow = ViewUtils.getDrawable(getActivity(),
						R.drawable.xuexi_module2);
				// An alpha of 153 out of 255 dims the arrow while the button cannot be clicked.
				arrow.setAlpha(153);
				moduleButton.setCompoundDrawablesWithIntrinsicBounds(null,
						null, arrow, null);
				if (LibSettings.isCreated()) {
					LibSettings.setCreated(false);
				}
			} else {
				// 展示上次选择的模块
				int latestAction = prefs.getInt("latest_choose_module", 1);
				Logger2.info("latestAction:" + latestAction);
				Module module = new Module();
				// Indexes 0, 1 and 2 rebuild TONGBU, ZONGHE and MODULE with the same titles,
				// descriptions and colors as loadDefaultModules.
				switch (latestAction) {
				case 0:
					module.setTitle("同步练习");
					module.setDesc("适用于高一高二教材同步");
					module.setColors(new int[] { -273821, -808885 });
					module.setAction(ModuleAction.TONGBU);
					break;
				case 1:
					module.setTitle("综合刷题");
					module.setDesc("适用于高三总复习");
					module.setColors(new int[] { -16724581, -16728187 });
					module.setAction(ModuleAction.ZONGHE);
					break;
				case 2:
					module.setTitle("知识点讲解");
					module.setDesc("用于查看学习方法和解题技巧");
					module.setColors(new int[] { -16728065, -16737794 });
					module.setAction(ModuleAction.MODULE);
					break;
				}
				switchModule(module);
			}
		} else {
			Module module = new Module();
			module.setTitle("综合刷题");
			module.setDesc("适用于高三总复习");
			module.setColors(new int[] { -16724581, -16728187 });
			module.setAction(ModuleAction.ZONGHE);
			switchModule(module);
			moduleButton.setVisibility(View.GONE);
		}
		onRefresh();
	}

	/**
	 * Section used by TONGBU and MODULE. applyModeLayout sets it, and in those modes loadCourses
	 * and the adapter dereference it.
	 */
	CourseNode currentSection;

	/**
	 * Holds the same Course entries as displayedCourses and is handed to the chapter popup.
	 */
	List<Course> courseList;
	ModuleAction studyMode;
	/**
	 * Passed unchanged to the chapter popup.
	 */
	int chapterIndex;

	/**
	 * Creates the popup lazily and sets a fresh dismiss listener and the current courses each time
	 * before showing it.
	 */
	private void showChapterPopup(View anchor) {
		if (chapterPopup == null) {
			chapterPopup = new CoursePopupWindow(getActivity());
		}
		chapterPopup.setOnDismissListener(new PopupDismissListener(this));
		chapterPopup.setCourses(this.courseList, studyMode, chapterIndex);
		chapterPopup.showAtView(anchor);
	}

	/**
	 * While the popup is open the button shows the xuexi_module1 arrow; onKey and switchModule put
	 * xuexi_module2 back.
	 */
	final void showModuleMenu() {
		if (modulePopup == null) {
			modulePopup = new ModuleSelectionPopup(getActivity());
		}
		modulePopup.setOnModuleSelectListener(new ModuleChooseListener(this));
		moduleButton
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						ViewUtils.getDrawable(getActivity(), R.drawable.xuexi_module1),
						null);
		modulePopup.show(moduleAnchor);
	}

	/**
	 * Clearing displayedCourses turns every row after the banner into a module row: the three
	 * modules give 4 rows, with modules at positions 1 to 3. The scroll to 0 happens before the
	 * redraw.
	 */
	final void loadDefaultModules() {
		this.modules.clear();
		this.displayedCourses.clear();
		Module module1 = new Module();
		module1.setTitle("同步练习");
		module1.setDesc("适用于高一高二教材同步");
		module1.setColors(new int[] { -273821, -808885 });
		module1.setAction(ModuleAction.TONGBU);
		Module module2 = new Module();
		module2.setTitle("综合刷题");
		module2.setDesc("适用于高三总复习");
		module2.setColors(new int[] { -16724581, -16728187 });
		module2.setAction(ModuleAction.ZONGHE);
		Module module3 = new Module();
		module3.setTitle("知识点讲解");
		module3.setDesc("用于查看学习方法和解题技巧");
		module3.setColors(new int[] { -16728065, -16737794 });
		module3.setAction(ModuleAction.MODULE);
		modules.add(module1);
		modules.add(module2);
		modules.add(module3);
		setActionBarTitle("提分", false);
		layoutManager.scrollToPosition(0);
		adapter.refreshModules();
	}

	/**
	 * First hides every tab and removes its listener, so each mode shows only the tabs it
	 * re-enables; the extra tabs are handled only once a header row has been bound.
	 */
	private void applyModeLayout(ModuleAction action) {
		firstTab.setVisibility(View.INVISIBLE);
		secondTab.setVisibility(View.INVISIBLE);
		thirdTab.setVisibility(View.INVISIBLE);
		firstTab.setOnClickListener(null);
		secondTab.setOnClickListener(null);
		thirdTab.setOnClickListener(null);

		if (extraTab1 != null) {
			extraTab1.setVisibility(View.INVISIBLE);
			extraTab1.setOnClickListener(null);
		}

		if (extraTab2 != null) {
			extraTab2.setVisibility(View.INVISIBLE);
			extraTab2.setOnClickListener(null);
		}

		if (extraTab3 != null) {
			extraTab3.setVisibility(View.INVISIBLE);
			extraTab3.setOnClickListener(null);
		}

		switch (action) {
		case TONGBU:
			// TONGBU reloads currentSection from the stored root id and shows all three tabs with
			// the getKemu, getJiaocai and chapter values.
			this.currentSection = StudyProxy.getStudyData(LearningPrefs
					.getRootId());
			firstTab.setVisibility(View.VISIBLE);
			secondTab.setVisibility(View.VISIBLE);
			thirdTab.setVisibility(View.VISIBLE);

			if (extraTab1 != null) {
				extraTab1.setVisibility(View.VISIBLE);
			}

			if (extraTab2 != null) {
				extraTab2.setVisibility(View.VISIBLE);
			}

			if (extraTab3 != null) {
				extraTab3.setVisibility(View.VISIBLE);
			}

			firstTabDesc.setText(this.currentSection.getKemu());
			secondTabDesc.setText(this.currentSection.getJiaocai());
			if (extraTabDesc1 != null)
				extraTabDesc1.setText(this.currentSection.getKemu());
			if (extraTabDesc2 != null)
				extraTabDesc2.setText(this.currentSection.getJiaocai());

			// Only the text before the first space is shown, so a chapter "A B" shows "A"; a
			// chapter with no space, or a null one, is shown whole.
			String chapter = this.currentSection.getChapter();
			if (chapter != null && chapter.contains(" ")) {
				thirdTabDesc.setText(chapter.substring(0, chapter.indexOf(" ")));
				if (extraTabDesc3 != null)
					extraTabDesc3.setText(chapter.substring(0,
							chapter.indexOf(" ")));
			} else {
				thirdTabDesc.setText(chapter);
				if (extraTabDesc3 != null)
					extraTabDesc3.setText(chapter);
			}

			firstTab.setOnClickListener(firstTabClick);
			secondTab.setOnClickListener(secondTabClick);
			thirdTab.setOnClickListener(thirdTabClick);

			if (extraTab1 != null)
				extraTab1.setOnClickListener(firstTabClick);
			if (extraTab2 != null)
				extraTab2.setOnClickListener(secondTabClick);
			if (extraTab3 != null)
				extraTab3.setOnClickListener(thirdTabClick);

			// Each mode installs its own tag listener on the chapter popup, replacing the previous
			// mode's listener.
			if (chapterPopup != null)
				chapterPopup.setOnTagClickListener(new StudyTagClickListener(
						this));
			break;
		case ZONGHE:
			secondTab.setVisibility(View.VISIBLE);

			if (extraTab2 != null) {
				extraTab2.setVisibility(View.VISIBLE);
			}

			// ZONGHE shows only the second tab, labeled with the exercise subject; for the literal
			// 数学 the label is instead one of three fixed strings chosen by SubjectHelper's
			// unspecified and science checks.
			String module = LearningPrefs.getExerciseSubject();
			if ("数学".equals(module)) {
				String desc;
				if (SubjectHelper.isUnspecified()) {
					desc = "数学";
				} else if (SubjectHelper.isScience()) {
					desc = "理数";
				} else {
					desc = "文数";
				}
				secondTabDesc.setText(desc);
				if (extraTabDesc2 != null)
					extraTabDesc2.setText(desc);
			} else {
				secondTabDesc.setText(module);
				if (extraTabDesc2 != null)
					extraTabDesc2.setText(module);
			}
			secondTab.setOnClickListener(firstTabClick);

			if (extraTab2 != null)
				extraTab2.setOnClickListener(firstTabClick);

			if (chapterPopup != null)
				chapterPopup.setOnTagClickListener(new StudySubjectClickListener(
						this));
			break;
		case MODULE:
			secondTab.setVisibility(View.VISIBLE);

			if (extraTab2 != null) {
				extraTab2.setVisibility(View.VISIBLE);
			}

			// MODULE labels the second tab with the review subject via KemuParser and reloads
			// currentSection for that subject, which loadCourses then uses.
			String module1 = LearningPrefs.getReviewSubject();
			secondTabDesc.setText(KemuParser.getSubjectLabel(LearningPrefs
					.getReviewSubject()));
			if (extraTabDesc2 != null) {
				extraTabDesc2.setText(KemuParser.getSubjectLabel(LearningPrefs
						.getReviewSubject()));
			}

			currentSection = StudyProxy.loadStudyForKemu(module1);
			secondTab.setOnClickListener(firstTabClick);
			if (extraTab2 != null)
				extraTab2.setOnClickListener(firstTabClick);

			if (chapterPopup != null)
				chapterPopup.setOnTagClickListener(new CourseSelectListener(
						this));
			break;
		}
	}

	/**
	 * Refreshed from the DialogScreenFragment preferences on every switchModule call.
	 */
	private boolean hasShownTip = false;

	/**
	 * Clears both lists first, so until loadCourses refills them the adapter shows only the
	 * banner. applyModeLayout has to run before loadCourses, because it sets the currentSection
	 * that TONGBU and MODULE load from; ZONGHE passes null instead.
	 */
	private void switchModule(Module module) {
		this.modules.clear();
		this.displayedCourses.clear();
		ModuleAction action = module.getAction();
		applyModeLayout(action);
		studyMode = action;
		moduleButton
				.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						ViewUtils.getDrawable(getActivity(), R.drawable.xuexi_module2),
						null);
		setActionBarTitle(module.getTitle(), false);
		SharedPreferences prefs = getActivity().getSharedPreferences(
				"DialogScreenFragment", 0);
		hasShownTip = prefs.getBoolean("tag_gz_hasChoiseTip", false);
		// While the tip flag is unset, each mode posts its own runnable with a delay of 500.
		switch (action) {
		case TONGBU:
			loadCourses(action, this.currentSection);
			if (!hasShownTip) {
				postDelayedTask(new StudyInitRunnable(this), 500);
			}
			AppLogger.logAction("behavior", "switch-study-model", "同步学习");
			break;
		case ZONGHE:
			if (!hasShownTip) {
				postDelayedTask(new StudyRefreshRunnable(this), 500);
			}
			loadCourses(action, null);
			AppLogger.logAction("behavior", "switch-study-model", "综合刷题");
			break;
		case MODULE:
			if (!hasShownTip) {
				postDelayedTask(new StudyReloadRunnable(this), 500);
			}
			AppLogger.logAction("behavior", "switch-study-model", "知识点练习");
			loadCourses(action, this.currentSection);
			break;
		}

		layoutManager.scrollToPosition(0);
	}

	/**
	 * Shows the tip dialog and sets tag_gz_hasChoiseTip with commit, which writes synchronously,
	 * so later switchModule calls stop scheduling the tip.
	 */
	final void showChoiceTip() {
		Bundle args = new Bundle();
		args.putString("tag-type", "tag_gz_hasChoiseTip");
		args.putString(
				"tag-desc",
				"点击下拉菜单可对学科、教材版本和必修选修进行筛选，选择你想要学习的模块");
		BlurTipFragment fragment = BlurTipFragment.newInstance(args);
		fragment.show(getChildFragmentManager(), "blur");

		SharedPreferences prefs = getActivity().getSharedPreferences(
				"DialogScreenFragment", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("tag_gz_hasChoiseTip", true);
		editor.commit();
	}

	/**
	 * Shows the tip through getFragmentManager and records the same flag only when that manager is
	 * non-null and the dialog is shown.
	 */
	final void showChoiceTipIfNeeded() {
		Bundle args = new Bundle();
		args.putString("tag-type", "tag_cz_hasChoiseTip");
		args.putString("tag-desc", "点击下拉菜单可对学科进行筛选，选择你想要学习的模块");
		BlurTipFragment fragment = BlurTipFragment.newInstance(args);

		if (getChildFragmentManager() != null) {
			FragmentManager fm = getFragmentManager();
			if (fm != null) {
				fragment.show(fm, "blur");

				SharedPreferences prefs = getActivity().getSharedPreferences(
						"DialogScreenFragment", 0);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("tag_gz_hasChoiseTip", true);
				editor.commit();
			}
		}
	}

	/**
	 * These lists are mutated in place and never reassigned, and the adapter and banner read them
	 * straight from the fragment.
	 */
	final LinkedList<Stream> streams = new LinkedList<Stream>();
	final LinkedList<Module> modules = new LinkedList<Module>();
	final LinkedList<Course> displayedCourses = new LinkedList<Course>();

	@Override
	public void onRefresh() {
		loadStreamTop();
	}

	/**
	 * On the first call only, the handler is created and fed any cached JSON for the same path, so
	 * the banner can fill before the network answers; every call then requests with limit 5
	 * through that same handler.
	 */
	final void loadStreamTop() {
		if (streamHandler == null) {
			streamHandler = new StreamTopRequest(this);

			// 先给个缓存数据
			String cacheName = "/stream/top?sender=a_" + LibSettings.getStage();
			JSONObject cacheJson = JsonFileCache.loadJson(cacheName);
			if (cacheJson != null) {
				try {
					streamHandler.onDataReceived(cacheJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		RequestParams params = new RequestParams();
		params.put("limit", 5);
		ApiClient.get("/stream/top?sender=a_" + LibSettings.getStage(), params,
				streamHandler);
	}

	/**
	 * MODULE reads the children of the root's course tree, and TONGBU queries chapters by the
	 * section's root and parent ids; both copy each child's id and name into displayedCourses and
	 * courseList, and a JSON error stops the loop but keeps the entries already added. ZONGHE
	 * builds courses from the child subjects of the subject named by the stored exercise subject.
	 * Every branch ends by redrawing the list.
	 */
	public void loadCourses(ModuleAction action, CourseNode currentSection) {
		switch (action) {
		case MODULE:
			Logger2.debug("Study->" + currentSection.toString());
			JSONObject objectRoot = CourseStore.getCourseTree(currentSection
					.getRootId());
			this.displayedCourses.clear();
			this.courseList.clear();
			JSONArray children = objectRoot.optJSONArray("children");
			if (children != null && children.length() > 0) {
				try {
					for (int i = 0; i < children.length(); ++i) {
						JSONObject obj = children.getJSONObject(i);
						Course node = new Course();
						node.id = obj.getString("id");
						node.name = obj.getString("name");
						displayedCourses.add(node);
						courseList.add(node);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			adapter.refreshCourses();
			break;
		case TONGBU:
			Logger2.debug("Study->" + currentSection.toString());
			this.displayedCourses.clear();
			this.courseList.clear();
			children = StudyProxy.queryChapters(currentSection.getRootId(),
					currentSection.getParentId());
			if (children != null && children.length() > 0) {
				try {
					for (int i = 0; i < children.length(); ++i) {
						JSONObject obj = children.getJSONObject(i);
						Course node = new Course();
						node.id = obj.getString("id");
						node.name = obj.getString("name");
						displayedCourses.add(node);
						courseList.add(node);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			adapter.refreshCourses();
			break;
		case ZONGHE:
			this.displayedCourses.clear();
			this.courseList.clear();
			String subjectName = LearningPrefs.getExerciseSubject();
			SparseArray<Subject> subjects = LibSettings.stageHandler.getSubjects(true);
			for (int i = 0; i < (subjects.size()); i++) {
				Subject subjectParent = subjects.valueAt(i);
				Logger2.debug(subjectParent.getName());
				if (subjectParent.getName().equals(subjectName)) {
					SparseArray<Subject> subjectChildren = subjectParent
							.getChildren();
					String moduleName = LearningPrefs.getExerciseModule();
					for (int j = 0; j < (subjectChildren.size()); j++) {
						Subject subjectChild = subjectChildren.valueAt(j);
						Logger2.debug(subjectChild.toString());
						// When no exercise module is stored, the first child's name is saved, so
						// the adapter marks that course.
						if (moduleName == null && j == 0) {
							moduleName = subjectChild.getName();
							LearningPrefs.setExerciseModule(moduleName);
						}
						Course node = new Course();
						node.pageKemu = subjectParent.getIndex();
						node.index = subjectChild.getIndex();
						node.id = subjectChild.getCode();
						node.name = subjectChild.getName();
						displayedCourses.add(node);
						courseList.add(node);
					}
				}
			}
			adapter.refreshCourses();
			break;
		}
	}

	/**
	 * Back closes the module popup first, restoring its arrow, or else the chapter popup, and
	 * consumes the key; in any other case it returns false and the key passes on.
	 */
	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (modulePopup != null && modulePopup.isShowing()) {
				moduleButton
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								ViewUtils.getDrawable(getActivity(),
										R.drawable.xuexi_module2), null);
				modulePopup.dismissWithAnimation();
				return true;
			} else if (chapterPopup != null && chapterPopup.isShowing()) {
				chapterPopup.dismissWithAnimation();
				return true;
			}
		}
		return false;
	}
}
