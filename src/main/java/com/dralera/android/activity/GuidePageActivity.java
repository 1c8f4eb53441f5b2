/*
 * Runs the swipeable guide pages before login, one PageFragment for each id from
 * AppData.instance.getGuidePages(). The ViewPager and the RadioGroup of dots keep each other in
 * step: selecting a page checks a radio, and checking a radio moves the pager. The start-login
 * text opens LoginActivity and closes the guide.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralera.android.AppData;
import com.dralera.android.base.BaseThemeActivity;
import com.dralera.android.fragment.PageFragment;
import com.dralera.lib.R;

public class GuidePageActivity extends BaseThemeActivity {

	/**
	 * Static, so it is read once when the class loads. The same values are passed to
	 * PageFragment.newInstance and to pointGroup.check.
	 */
	private static final int[] pageIds = AppData.instance.getGuidePages();
	ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	RadioGroup pointGroup;
	private TextView startLoginView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		startLoginView = (TextView) findViewById(R.id.startlogin);
		pointGroup = (RadioGroup) findViewById(R.id.pointgroup);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new PageAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// clearCheck reports id -1, which matches no case in the radio listener. The later
				// check then moves the pager to the page already shown.
				pointGroup.clearCheck();
				// Only positions 0 to 4 check a radio; any later page leaves every dot unchecked.
				switch (position) {
				case 0:
					pointGroup.check(pageIds[position]);
					break;
				case 1:
					pointGroup.check(pageIds[position]);
					break;
				case 2:
					pointGroup.check(pageIds[position]);
					break;
				case 3:
					pointGroup.check(pageIds[position]);
					break;
				case 4:
					pointGroup.check(pageIds[position]);
					break;
				default:
					break;
				}

			}
		});
		// Maps only R.id.point1 to point5 onto pages 0 to 4; any other checked id leaves the pager
		// where it is.
		pointGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.point1:
							viewPager.setCurrentItem(0);
							break;
						case R.id.point2:
							viewPager.setCurrentItem(1);
							break;
						case R.id.point3:
							viewPager.setCurrentItem(2);
							break;
						case R.id.point4:
							viewPager.setCurrentItem(3);
							break;
						case R.id.point5:
							viewPager.setCurrentItem(4);
							break;
						}

					}
				});
		startLoginView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuidePageActivity.this,
						LoginActivity.class));
				// Finishing removes the guide, so Back from LoginActivity does not return to it.
				finish();
			}
		});
	}

	/**
	 * The page count is pageIds.length, and each page's fragment is built from the id at its
	 * position.
	 */
	final class PageAdapter extends FragmentPagerAdapter {
		public PageAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public final Fragment getItem(int position) {
			return PageFragment.newInstance(pageIds[position]);
		}

		@Override
		public final int getCount() {
			return pageIds.length;
		}
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	public boolean hasFragment() {
		return true;
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean getNeedTheme() {
		return false;
	}

}
