/*
 * Shares a link to the current problem as plain text through the system chooser, building the link
 * from the problem id of the fragment's question.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

class ShareProblemClickListener implements View.OnClickListener {
    final ExperienceAnswerFragment fragment;

    ShareProblemClickListener(final ExperienceAnswerFragment fragment2) {
        super();
        fragment = fragment2;
    }

    @Override
    public void onClick(final View view) {
        Intent Shareintent;

        // Any exception, for example from a null question, is printed and the click ends without
        // sharing.
        try {
            Shareintent = new Intent(android.content.Intent.ACTION_SEND);
            Shareintent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "http://reports.example/wenda/solutions/index?problem_id=" + fragment.question.getProblemId());
            Shareintent.setType("text/plain");
            fragment.startActivity(Intent.createChooser(Shareintent, "上报问题"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
