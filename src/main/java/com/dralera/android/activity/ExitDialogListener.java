/*
 * Handles a ConfirmDialog button press for StudyInfoActivity. The dialog is dismissed whichever
 * button is pressed. Only the left button goes further: it clears the saved subject flag and then
 * reopens the subject picker.
 */
package com.dralera.android.activity;

import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class ExitDialogListener implements DialogButtonListener {
  final ConfirmDialog dialog;
  final StudyInfoActivity activity;

  ExitDialogListener(StudyInfoActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onDialogButtonClick(DialogButton button, String leftText) {
    this.dialog.dismiss();
    if (button == DialogButton.LEFTBUTTON) {
      SubjectHelper.saveSubjectFlag(false);
      this.activity.showSubjectPicker();
    }
  }
}
