/*
 * Switches the study fragment to the clicked module, makes the module button clickable again and
 * records the choice in the fragment's prefs.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Module;
import com.dralera.android.util.Logger2;

class ModuleClickListener implements View.OnClickListener {
    final StudyFragment$StudyAdapter adapter;
    final Module module;

    ModuleClickListener(StudyFragment$StudyAdapter studyAdapter, Module module) {
        adapter = studyAdapter;
        this.module = module;
    }

    @Override
    public void onClick(View view) {
        Logger2.info("moduleclick:");
        StudyFragment.callSwitchModule(adapter.fragment, module);
        adapter.fragment.moduleButton.setClickable(true);
        // commit() writes synchronously. first_choose_module is cleared and latest_choose_module
        // keeps the action's ordinal, so reordering ModuleAction changes what a stored value
        // means.
        adapter.fragment.prefs.edit().putBoolean("first_choose_module", false).putInt("latest_choose_module", module.getAction().ordinal()).commit();
    }
}
