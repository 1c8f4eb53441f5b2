/*
 * Click handler for an answer's accept control. It opens a cancelable confirmation dialog and
 * passes the choice to AcceptDialogListener, which later reads this listener's adapter and
 * position to find the answer.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.widget.dialog.ConfirmDialog;

class AcceptClickListener implements View.OnClickListener {

    /**
     * Index into the fragment's answers list. AcceptDialogListener and AcceptSolutionHandler both
     * read it after the dialog closes and after the request returns.
     */
    int position;
    final ExperienceAnswerFragment.ExperienceAnswerAdapter adapter;


    public AcceptClickListener(ExperienceAnswerFragment.ExperienceAnswerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog dialog = ConfirmDialog.create(adapter.fragment.getActivity());
        dialog.message("确定采纳此条回答么?").leftButton("取消").rightButton("确定")
            .withButtons()
            .cancelable(true)
            .cancelOnTouchOutside(true)
            .setListener(new AcceptDialogListener(this, dialog))
            .show();
    }
}
