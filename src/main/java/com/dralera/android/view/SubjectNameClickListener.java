/*
 * Click handler for a subject known only by name in LuntanTitlePopup's list: it closes the popup,
 * stores the name as the last tag, then passes the same name to the select listener if one is set.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.LibSettings;

class SubjectNameClickListener implements View.OnClickListener {

    final LuntanTitlePopup.SubjectAdapter adapter;
    final String subjectName;

    SubjectNameClickListener(LuntanTitlePopup.SubjectAdapter adapter, String subjectName) {
        this.adapter = adapter;
        this.subjectName = subjectName;
    }

    @Override
    public void onClick(View v) {
        adapter.popup.dismissPopup();

        LibSettings.setLastTag(subjectName);

        if (adapter.popup.subjectSelectListener != null) {
            adapter.popup.subjectSelectListener.onSubjectSelected(subjectName);
        }
    }
}
