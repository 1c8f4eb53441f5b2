/*
 * Click handler for the dimmed content frame of the course popup; any click there starts the
 * animated dismissal.
 */
package com.dralera.android.view;

import android.view.View;

class CoursePopupBackgroundClickListener implements View.OnClickListener {

    final CoursePopupWindow popup;

    CoursePopupBackgroundClickListener(CoursePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissWithAnimation();
    }
}
