/*
 * When the popup closes, clears the selected state of every tab description, undoing the highlight
 * that the tab click handlers set before they open it.
 */
package com.dralera.android.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final StudyFragment fragment;

    PopupDismissListener(StudyFragment studyFragment) {
        fragment = studyFragment;
    }

    @Override
    public void onDismiss() {
        fragment.firstTabDesc.setSelected(false);
        fragment.secondTabDesc.setSelected(false);
        fragment.thirdTabDesc.setSelected(false);
        // The three extra tab descriptions may be null, so only the ones that exist are cleared;
        // the first three are dereferenced without a check.
        if (fragment.extraTabDesc1 != null) {
            fragment.extraTabDesc1.setSelected(false);
        }
        if (fragment.extraTabDesc2 != null) {
            fragment.extraTabDesc2.setSelected(false);
        }
        if (fragment.extraTabDesc3 != null) {
            fragment.extraTabDesc3.setSelected(false);
        }
    }
}
