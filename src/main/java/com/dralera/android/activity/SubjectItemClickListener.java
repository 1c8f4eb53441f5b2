/*
 * Handles a pick in StudyInfoActivity's subject choice list. The item at the tapped position is
 * read from the list passed in, the choice dialog is dismissed, and the item's text is handed to
 * updateTargetSubject. The list must match the displayed rows index for index, or the wrong
 * subject is chosen.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.util.Logger2;

import java.util.ArrayList;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
  final ChoiceListFragment adapter;
  final ArrayList list;
  final StudyInfoActivity activity;

  SubjectItemClickListener(StudyInfoActivity target, ArrayList arrayList, ChoiceListFragment adapter) {
    this.activity = target;
    this.list = arrayList;
    this.adapter = adapter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
    ChoiceItem item = (ChoiceItem) this.list.get(index);
    Logger2.debug("position:" + index + " ;content:" + item.text);
    this.adapter.dismiss();
    this.activity.updateTargetSubject(item.text);
  }
}
