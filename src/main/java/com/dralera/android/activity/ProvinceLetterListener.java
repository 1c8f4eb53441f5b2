package com.dralera.android.activity;

import com.dralera.widget.sidebar.SideBar;

/**
 * Scrolls the province list to the first province of the touched letter. The list's header row
 * shifts every position by one.
 */
class ProvinceLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final ProvinceActivity activity;

    ProvinceLetterListener(ProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = activity.provinceAdapter.getPositionForLetter(letter);
        if (position != -1) {
            activity.provinceListView.setSelection(position + activity.provinceListView.getHeaderViewsCount());
        }
    }
}
