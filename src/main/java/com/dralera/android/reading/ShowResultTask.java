/*
 * Builds the arguments of a DialogScreenFragment and shows it; the fragment given is only checked
 * for being added.
 */
package com.dralera.android.reading;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dralera.android.R;
import com.dralera.android.fragment.dialog.DialogScreenFragment;

/**
 * Shows, once, the tip that the answers can be handed in; dismissing it sets
 * "tag_reading_comprehension" in the "DialogScreenFragment" preferences.
 */
class ShowResultTask implements Runnable {
    final ReadingTaskFragment fragment;
    final FragmentManager manager;

    ShowResultTask(ReadingTaskFragment fragment, FragmentManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public void run() {
        // A delayed run may come after the fragment is detached, and then nothing is shown.
        if (!fragment.isAdded()) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("resource", R.drawable.tips_reading_result);
        args.putString("tag", "tag_reading_comprehension");
        // The same string serves as the dialog's tag and the tag passed in its arguments.
        DialogScreenFragment.newInstance(args).show(manager, "tag_reading_comprehension");
    }
}
