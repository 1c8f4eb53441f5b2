/*
 * Handles a pick in StudyInfoActivity's study-stage choice list. The chosen item's subtitle is
 * saved as the stage and its text is shown. The subject row is hidden when the pick equals the
 * item given at construction. For a high-school stage, the tips show a region-specific hint, and
 * if the calendar year is past the stored user year, a PUT to /users/math/target sets target_year
 * to the calendar year, with YearTargetCallback handling the reply. The choice list is dismissed
 * last.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.RegionData;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class StageItemClickListener implements AdapterView.OnItemClickListener {
  final ChoiceListFragment adapter;
  final ChoiceItem item;
  final ArrayList list;
  final StudyInfoActivity activity;

  StageItemClickListener(StudyInfoActivity target, ArrayList arrayList, ChoiceItem item, ChoiceListFragment adapter) {
    this.activity = target;
    this.list = arrayList;
    this.item = item;
    this.adapter = adapter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ChoiceItem item = (ChoiceItem) this.list.get(position);
    // The region is read before the stage is saved and is used only for the high-school hint.
    String region = RegionData.getRegion();
    Logger2.debug("position:" + position + " ;content:" + item.text);
    LibSettings.saveStage(item.subtitle);
    this.activity.tv_xuexijieduan.setText(item.text);
    // 8 is View.GONE and 0 is View.VISIBLE; the match relies on ChoiceItem.equals.
    this.activity.relative_subject.setVisibility(this.item.equals(item) ? 8 : 0);
    this.activity.populateProfileFields();
    if (LibSettings.stageHandler.isHighSchool()) {
      this.activity.profile_tips.setText(SubjectHelper.getProvinceHint(region));
      // The stored year text is parsed as an int, so non-numeric text throws NumberFormatException
      // here, before the choice list is dismissed.
      if (UserSession.getCalendarYear() > Integer.parseInt(UserSession.getUserYearText())) {
        LoadingDialog dialog = this.activity.showSavingDialog();
        List<NameValuePair> nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("target_year", Integer.toString(UserSession.getCalendarYear())));
        // The server reads this form field as an HTTP method override
        nameValuePairs.add(new BasicNameValuePair("_method", "PUT"));
        ApiClient.postForm("/users/math/target", nameValuePairs, new YearTargetCallback(this, "[UpdateTarget](/users/math/target)", dialog));
      }
    } else {
      this.activity.profile_tips.setText("设置学习信息，为你匹配合适的题目");
    }
    this.adapter.dismiss();
  }
}
