/*
 * Callback that receives the name of a subject picked from LuntanTitlePopup's list.
 */
package com.dralera.android.view;

public interface SubjectSelectListener {
    
    public void onSubjectSelected(String subjectName);
}
