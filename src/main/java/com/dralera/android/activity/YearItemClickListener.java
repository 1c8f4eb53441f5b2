/*
 * Handles a pick in StudyInfoActivity's year choice list by saving the year to the server. The
 * choice list is dismissed and a saving dialog is shown. A form POST to /users/math/target then
 * sends the item's text as target_year for a high-school stage, or as chuzhong_year otherwise.
 * TargetYearCallback receives the reply along with the picked item.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class YearItemClickListener implements AdapterView.OnItemClickListener {
  final ChoiceListFragment adapter;
  final ArrayList list;
  final StudyInfoActivity activity;

  YearItemClickListener(StudyInfoActivity target, ArrayList arrayList, ChoiceListFragment adapter) {
    this.activity = target;
    this.list = arrayList;
    this.adapter = adapter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ChoiceItem item = (ChoiceItem) this.list.get(position);
    Logger2.debug("position:" + position + " ;content:" + item.text);
    this.adapter.dismiss();
    LoadingDialog dialog = this.activity.showSavingDialog();
    List<NameValuePair> nameValuePairs = new ArrayList();
    // The field is chosen from the stage saved at the moment of the pick, so the year is stored
    // against whichever stage is current.
    if (LibSettings.stageHandler.isHighSchool()) {
      nameValuePairs.add(new BasicNameValuePair("target_year", item.text));
    } else {
      nameValuePairs.add(new BasicNameValuePair("chuzhong_year", item.text));
    }
    // The server reads this form field as an HTTP method override
    nameValuePairs.add(new BasicNameValuePair("_method", "PUT"));
    Logger2.info("send to server : " + nameValuePairs.toString() + " year is " + item.text);
    ApiClient.postForm("/users/math/target", nameValuePairs, new TargetYearCallback(this, "[UpdateTarget](/users/math/target)", dialog, item));
  }
}
