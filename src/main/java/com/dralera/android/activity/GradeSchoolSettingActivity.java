/*
 * Shows the province names from RegionData.regions as a plain tappable list, with the search box
 * and tips hidden when the screen is created. The action bar title comes from the "title" extra
 * that the launching screen puts in the intent. A tap passes the chosen entry to
 * RegionData.saveRegion and then calls goBack, which finishes the screen.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.base.BaseThemeActivity;
import com.dralera.android.util.ActionBarHelper;
import com.dralera.android.util.RegionData;
import com.dralera.lib.R;

import java.util.ArrayList;

/**
 * Lists every province from RegionData.regions. Tapping one saves it and closes the screen,
 * so the caller sees the new value in its own onResume.
 */
public class GradeSchoolSettingActivity extends BaseThemeActivity implements TextWatcher,
		AdapterView.OnItemClickListener {

	private EditText searchEdit;
	private TextView tipsView;
	private ListView listView;
	private LinearLayout searchLayout;
	private ArrayList<String> results;
	private ArrayAdapter<String> adapter;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profileschool);
		searchEdit = (EditText) findViewById(R.id.search_school);
		tipsView = (TextView) findViewById(R.id.tv_tips);
		listView = (ListView) findViewById(R.id.search_result);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		// Read before initActionbar, which uses this string as the action bar title.
		title = getIntent().getStringExtra("title");
		results = new ArrayList<String>();
		// Hiding both views leaves only the list on screen; searchEdit is looked up but gets no
		// listener here.
		searchLayout.setVisibility(View.GONE);
		tipsView.setVisibility(View.GONE);
		
		// Each row shows one entry of RegionData.regions in text1 of listview_item_onlytext, so
		// list positions line up with that array's indexes.
		adapter = new ArrayAdapter<String>(this, R.layout.listview_item_onlytext, android.R.id.text1, RegionData.regions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		initActionbar();
	}
	
	private void initActionbar() {
		// ActionBarHelper.init returns the bar to use, and it is stored back into the inherited
		// actionBar field before the title is set on it.
		actionBar = ActionBarHelper.init(this, actionBar);
		actionBar.setTitle(title);
		actionBar.show();
	}

	@Override
	public boolean hasFragment() {
		return false;
	}

	@Override
	public void goBack() {
		// Closing is all goBack does; onItemClick relies on it to leave the screen after saving.
		finish();

	}

	@Override
	public boolean getNeedTheme() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter is backed by RegionData.regions, so this value is a province name, not
		// a school.
		String school = adapter.getItem(position);
		String message = "position is " + position;
		RegionData.saveRegion(school);
		goBack();
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		String content = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String content = s.toString();
	}

}
