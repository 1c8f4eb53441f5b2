/*
 * On a long press of a list row, offers to delete the post, but only when the post's user code
 * matches the session's user code. Confirmation is handled by ExperienceDeleteConfirmListener.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Comment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.widget.dialog.ConfirmDialog;

class ExperienceDeleteLongClickListener implements View.OnLongClickListener {

  final ExperienceListFragment fragment;
  /**
   * Index into fragment.posts, fixed when the listener is created; the delete response handler
   * later reads it to remove the row.
   */
  int position;

  public ExperienceDeleteLongClickListener(ExperienceListFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View v) {
    Comment answerUser = fragment.posts.get(position);
    String userCode = UserSession.getUserCode();

    Logger2.debug(" position is " + position + "  userCode is " + userCode
        + " answerUser.getUserId() is " + answerUser.getUserCode());
    // A null session code or a different owner returns false, so the long press is not consumed
    // and no dialog appears.
    if (userCode == null || !userCode.equals(answerUser.getUserCode())) {
      return false;
    }

    ConfirmDialog dialog = ConfirmDialog.create(fragment.getActivity());
    dialog.setMessage("确定删除提问")
        .setLeftButton("确定")
        .setRightButton("取消")
        .build()
        .setOnButtonClickListener(new ExperienceDeleteConfirmListener(this, dialog, answerUser))
        .show();
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }
}
