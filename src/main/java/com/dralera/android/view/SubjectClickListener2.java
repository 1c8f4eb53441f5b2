/*
 * Click handler for one Subject in LuntanTitlePopup's list: it closes the popup, saves the
 * subject's code as the forum subject, then passes the subject's name to the select listener if
 * one is set. The code is stored, the name is reported.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.LibSettings;
import com.dralera.android.entity.Subject;

class SubjectClickListener2 implements View.OnClickListener {

    final LuntanTitlePopup.SubjectAdapter adapter;
    final Subject subject;

    SubjectClickListener2(LuntanTitlePopup.SubjectAdapter adapter, Subject subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        adapter.popup.dismissPopup();

        LibSettings.saveForumSubject(subject.getCode());

        if (adapter.popup.subjectSelectListener != null) {
            adapter.popup.subjectSelectListener.onSubjectSelected(subject.getName());
        }
    }
}
