/*
 * Handles a tap in the year choice list. It takes the tapped row's text as the year, closes the
 * list and sends the year to the user target endpoint. The saving dialog the activity shows is
 * handed to TargetUpdateCallback together with the year, so the response handling has both.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.web.ApiClient;

import java.util.ArrayList;

/**
 * Year pick on StudySettingActivity: sends it as the exam year (target_year for high school,
 * chuzhong_year otherwise); TargetUpdateCallback stores it once the server accepts.
 */
class YearPickerCallback implements AdapterView.OnItemClickListener {
	final StudySettingActivity activity;
	final ArrayList<ChoiceItem> list;
	final ChoiceListFragment dialog;

	YearPickerCallback(StudySettingActivity activity, ArrayList<ChoiceItem> list, ChoiceListFragment dialog) {
		this.activity = activity;
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used as an index into list, so list must be in the dialog's row order; a
		// tap on row 2 sends list.get(2).text unchanged.
		String year = list.get(position).text;
		dialog.dismiss();
		RequestParams params = new RequestParams();
		params.put(LibSettings.stageHandler.isSeniorHigh() ? "target_year" : "chuzhong_year", year);
		// The call is a POST whose _method field carries PUT, as ReportClient does for the same
		// endpoint.
		params.put("_method", "PUT");
		ApiClient.post("/users/math/target", params, new TargetUpdateCallback(activity, "[UpdateTarget](/users/math/target)",
				year, activity.showSavingDialog()));
	}
}
