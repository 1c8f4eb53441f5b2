/*
 * Shows the rules page in a WebPageFragment dialog. The page address is the stage handler's base
 * URL plus "/page/socialrule". The URL and title go in the dialog's argument Bundle. The dialog is
 * shown through the child fragment manager, with the title string also used as the fragment tag.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.dialog.WebPageFragment;

class SocialRuleClickListener implements View.OnClickListener {
    final AskXueBaFragment fragment;

    SocialRuleClickListener(AskXueBaFragment askXueBaFragment) {
        this.fragment = askXueBaFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("web-target-url", LibSettings.stageHandler.getBaseUrl()
                + "/page/socialrule");
        b.putString("title", "提分社区发言规范");
        WebPageFragment newInstance = WebPageFragment.newInstance(b);
        FragmentManager fm = fragment.getChildFragmentManager();
        newInstance.show(fm, "提分社区发言规范");
    }
}
