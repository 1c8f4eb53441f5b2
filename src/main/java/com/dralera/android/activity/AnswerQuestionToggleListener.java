/*
 * Toggles the collapsible question panel from its current state and switches the quick-look label
 * and icon to match; onCollapse does nothing.
 */
package com.dralera.android.activity;

import com.dralera.android.view.ExpandStateListener;
import com.telvivia.tifenapp.R;

class AnswerQuestionToggleListener implements ExpandStateListener {
  final AnswerQuestionActivity activity;

  AnswerQuestionToggleListener(AnswerQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onExpand() {
    // The label names the next action: collapsing sets the view label, and expanding sets the
    // take-back label.
    if (activity.expandableLayout.isExpanded()) {
      // 文本和图标切换

      activity.setQuickLook("查看原题", activity.getResources().getDrawable(R.drawable.chakan));
      activity.expandableLayout.collapse();
    } else {
      activity.setQuickLook("收回原题", activity.getResources().getDrawable(R.drawable.shouhui));
      activity.expandableLayout.expand();
    }
  }

  @Override
  public void onCollapse() {
    
  }

};
