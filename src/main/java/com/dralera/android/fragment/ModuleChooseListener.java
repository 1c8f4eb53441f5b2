/*
 * Handles the module picker. A selection switches the fragment's module, saves the chosen action's
 * ordinal under latest_choose_module and dismisses the module popup. A cancel restores the module
 * button's right-hand drawable.
 */
package com.dralera.android.fragment;

import com.dralera.android.entity.Module;
import com.dralera.android.view.ModuleSelectionListener;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

class ModuleChooseListener implements ModuleSelectionListener {
    final StudyFragment fragment;

    ModuleChooseListener(StudyFragment studyFragment) {
        fragment = studyFragment;
    }

    @Override
    public void onModuleSelected(Module data) {
        StudyFragment.callSwitchModule(fragment, data);
        fragment.prefs.edit()
                .putInt("latest_choose_module", data.getAction().ordinal()).commit();
        fragment.modulePopup.dismissWithAnimation();
    }

    @Override
    public void onSelectionCancelled() {
        fragment.moduleButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ViewUtils.getDrawable(fragment.getActivity(), R.drawable.xuexi_module2),
                null);
    }
}
