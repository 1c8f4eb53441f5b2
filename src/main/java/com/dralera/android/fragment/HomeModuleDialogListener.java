/*
 * Handles the submodule picker dialog, which is always dismissed. A list-item choice starts
 * ExerciseActivity for that submodule. The tapped text is used as both module_name and title, and
 * the subject's index as pageKemu.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.entity.Subject;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class HomeModuleDialogListener implements DialogButtonListener {

  final HomeFragment fragment;
  final ConfirmDialog dialog;
  final Subject module;

  HomeModuleDialogListener(HomeFragment fragment, ConfirmDialog dialog, Subject module) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.module = module;
  }

  @Override
  public void onDialogButton(DialogButton clickedButton, String clickContent) {
    dialog.dismiss();
    // Only a list-item tap starts an exercise; the dialog buttons just close it.
    if (clickedButton == DialogButton.LISTITEM) {
      Logger2.debug("clickContent is " + clickContent);
      Intent intent = new Intent(fragment.getActivity(), ExerciseActivity.class);
      Bundle data = new Bundle();
      // flag-type 1, task_type 27 and subtype 3 are the same for every submodule; only
      // module_name, title and pageKemu vary.
      data.putInt("flag-type", 1);
      data.putInt("task_type", 27);
      data.putString("module_name", clickContent);
      data.putBoolean("shouldFetch", true);
      data.putString("title", clickContent);
      data.putInt("pageKemu", module.getIndex());
      data.putInt("subtype", 3);
      intent.putExtras(data);

      AppLogger.logAction("start-exe", "submodule", clickContent);
      fragment.startActivity(intent);
    }
  }
}
