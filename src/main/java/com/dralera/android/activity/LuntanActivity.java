package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.entity.Subject;
import com.dralera.android.fragment.AskXueBaFragment;
import com.dralera.android.view.LuntanTitlePopup;
import com.dralera.android.view.ShortIndicatorView;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Forum ("学霸帮帮忙"): latest, hottest and unsolved questions as three AskXueBaFragment pages under
 * a tab row. The title shows the forum subject; tapping it opens the subject popup.
 */
public class LuntanActivity extends BaseActivity {

	static final String[] TABS = { "最新", "最热门", "待解决" };
	private static final int[] TYPE_TAGS = { 0, 1, -1 };

	ShortIndicatorView titleIndicatorView;
	ViewPager mViewPager;
	LuntanPagerAdapter pagerAdapter;
	/** Whether each tab has loaded for the current subject. Each page loads itself when created. */
	final Map<String, Boolean> tabStates = new HashMap<String, Boolean>();
	TextView titleView;
	LuntanTitlePopup titlePopup;
	final LuntanTitleChangeListener titleUpdater = new LuntanTitleChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luntan);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("");
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationIcon(R.drawable.back_btn_selector);
		toolbar.setNavigationOnClickListener(new LuntanBackClickListener(this));

		titleView = (TextView) findViewById(R.id.luntan_title);
		titleView.setText(subjectName(LibSettings.getForumSubject()));
		titleView.setOnClickListener(new LuntanTitlePopupClickListener(this));

		titleIndicatorView = (ShortIndicatorView) findViewById(R.id.luntan_indicator);
		titleIndicatorView.setupTitles(TABS);
		titleIndicatorView.setOnTitleSwitchListener(new LuntanTabSelectListener(this));

		ArrayList<AskXueBaFragment> fragments = new ArrayList<AskXueBaFragment>();
		for (int i = 0; i < TABS.length; i++) {
			Bundle args = new Bundle();
			args.putInt("type-tag", TYPE_TAGS[i]);
			fragments.add(AskXueBaFragment.newInstance(args));
			tabStates.put(TABS[i], true);
		}
		mViewPager = (ViewPager) findViewById(R.id.luntan_pager);
		pagerAdapter = new LuntanPagerAdapter(this, getSupportFragmentManager());
		pagerAdapter.setFragments(fragments);
		mViewPager.setOffscreenPageLimit(TABS.length - 1);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.addOnPageChangeListener(new LuntanPageChangeListener(this));
	}

	/** The display name of a forum subject code; "全部" when the stage has no such subject. */
	private static String subjectName(String code) {
		SparseArray<Subject> subjects = LibSettings.stageHandler.getSubjects(false);
		for (int i = 0; i < subjects.size(); i++) {
			if (subjects.valueAt(i).getCode().equals(code)) {
				return subjects.valueAt(i).getName();
			}
		}
		return "全部";
	}

	@Override
	public void goBack() {
		finish();
	}
}
