package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.RegionData;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

/**
 * Profile of a new account, opened after a sign-in whose reply said "created": nickname, exam
 * year, province and school. "Next" opens the textbook choice, which goes on to the main screen
 * (and whose back leads here again).
 */
public class PersonInfoActivity extends BaseActivity {

	@InjectView(R.id.tv_username)
	TextView tv_username;

	@InjectView(R.id.tv_year)
	TextView tv_year;

	@InjectView(R.id.tv_province)
	TextView tv_province;

	@InjectView(R.id.tv_school)
	TextView tv_school;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		ButterKnife.inject(this);
		setTitle("完善资料");
		updateTargetYear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Nickname, school and province are edited on other screens, so they are read again here.
		tv_username.setText(orHint(UserSession.getNickname(), "点击修改昵称"));
		tv_school.setText(orHint(UserSession.getSchool(), "点击修改学校"));
		tv_province.setText(orHint(RegionData.getProvince(), "点击修改省份"));
	}

	private static String orHint(String value, String hint) {
		return TextUtils.isEmpty(value) ? hint : value;
	}

	@OnClick({R.id.relative_nick, R.id.relative_year, R.id.relative_province, R.id.relative_school, R.id.next_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_nick:
			startActivity(new Intent(this, ProfileNickNameActivity.class));
			break;
		case R.id.relative_year:
			showYearPicker();
			break;
		case R.id.relative_province:
		case R.id.relative_school:
			boolean school = v.getId() == R.id.relative_school;
			startActivity(new Intent(this, ProfileSchoolActivity.class).putExtra("title", school ? "编辑学校" : "编辑省份")
					.putExtra("search", school));
			break;
		case R.id.next_btn:
			startActivity(new Intent(this, TeachingMaterialSetting.class).putExtra("goMain", true));
			finish();
			break;
		}
	}

	/**
	 * Exam years from this one on: three for senior high, four for junior high.
	 */
	private void showYearPicker() {
		int firstYear = UserSession.getCalendarYear();
		String current = UserSession.getUserYearText();
		ArrayList<ChoiceItem> choices = new ArrayList<>();
		for (int i = 0; i < ("chuzhong".equals(LibSettings.getStage()) ? 4 : 3); i++) {
			ChoiceItem item = new ChoiceItem();
			item.text = String.valueOf(firstYear + i);
			item.selected = item.text.equals(current);
			choices.add(item);
		}
		Bundle args = new Bundle();
		args.putSerializable("list", choices);
		ChoiceListFragment dialog = ChoiceListFragment.newInstance(args);
		dialog.setItemClickListener(new PersonInfoYearItemClickListener(this, choices, dialog));
		dialog.show(getSupportFragmentManager(), "year");
	}

	void updateTargetYear() {
		tv_year.setText(UserSession.getUserYearText());
	}

	@Override
	public void goBack() {
		finish();
	}
}
