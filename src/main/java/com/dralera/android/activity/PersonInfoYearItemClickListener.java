/*
 * Applies a target year picked from a choice list. It closes the dialog, parses the chosen item's
 * text as the year, stores it in the session and submits a user info sync. It then refreshes the
 * activity's year display and logs the choice.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;

import java.util.ArrayList;

class PersonInfoYearItemClickListener implements AdapterView.OnItemClickListener {
    final PersonInfoActivity activity;
    final ArrayList list;
    final ChoiceListFragment dialog;

    PersonInfoYearItemClickListener(PersonInfoActivity activity, ArrayList list, ChoiceListFragment dialog) {
        this.activity = activity;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw list is cast per element, so every element must be a ChoiceItem.
        ChoiceItem choiceItem = (ChoiceItem) list.get(position);
        Logger2.debug("position:" + position + " ;content:" + choiceItem.text);
        dialog.dismiss();
        int year;
        try {
            year = Integer.valueOf(choiceItem.text);
        } catch (Exception e) {
            // Text that does not parse as an integer falls back to the session's calendar year.
            year = UserSession.getCalendarYear();
        }
        UserSession.setUserYear(year);
        Sync sync = new Sync();
        sync.setMethod(2);
        sync.setLogin(1);
        UserInfoSync.submit(sync);
        activity.updateTargetYear();
        // The log records the item's original text, even when parsing failed and the fallback year
        // was stored.
        AppLogger.logAction("setting", "target-year", choiceItem.text);
    }
}
