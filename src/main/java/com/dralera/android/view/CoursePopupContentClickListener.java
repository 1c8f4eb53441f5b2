/*
 * Click handler for the course popup's overlay frame above the anchor; a click starts the animated
 * dismissal.
 */
package com.dralera.android.view;

import android.view.View;

class CoursePopupContentClickListener implements View.OnClickListener {
    final CoursePopupWindow popup;

    CoursePopupContentClickListener(CoursePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissWithAnimation();
    }
}
