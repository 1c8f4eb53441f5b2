/*
 * Applies a sex choice made in a choice list. It closes the dialog, stores the chosen item's text
 * in the session, submits a user info sync and shows the same text in the activity's sex field.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;

import java.util.ArrayList;

class SexSelectItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalDetailsActivity activity;
    final ArrayList list;
    final ChoiceListFragment dialog;

    SexSelectItemClickListener(PersonalDetailsActivity activity, ArrayList list, ChoiceListFragment dialog) {
        this.activity = activity;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Elements of the raw list must be ChoiceItem. The text is stored exactly as shown, with
        // no mapping to a code.
        ChoiceItem choiceItem = (ChoiceItem) this.list.get(position);
        Logger2.debug("position:" + position + " ;content:" + choiceItem.text);
        this.dialog.dismiss();
        UserSession.setSex(choiceItem.text);
        Sync sync = new Sync();
        sync.setMethod(2);
        sync.setLogin(1);
        UserInfoSync.submit(sync);
        // The field is set after the sync is submitted, taken directly from the choice text rather
        // than read back from the session.
        this.activity.tv_sex.setText(choiceItem.text);
    }
}
