/*
 * ViewHolder for both page kinds of DailyAdapter. For the question layout it finds the daily card
 * and its month, day and hiding image views; for a banner page the view itself is the image.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.view.FitWidthImageView;
import com.dralera.android.view.FontTextView;
import com.dralera.widget.circlescrollerv2.ViewHolder;
import com.telvivia.tifenapp.R;

class DailyViewHolder extends ViewHolder {
    View daily;
    FontTextView day;
    final StudyFragment fragment;
    FitWidthImageView image;
    FontTextView month;

    public DailyViewHolder(StudyFragment studyFragment, View view) {
        super(view);
        fragment = studyFragment;
        daily = view.findViewById(R.id.daily);
        // Banner pages have no daily child, so month and day stay null there.
        if (daily != null) {
            month = (FontTextView) daily.findViewById(R.id.month);
            day = (FontTextView) daily.findViewById(R.id.day);
            image = (FitWidthImageView) view.findViewById(R.id.hiding_image);
        }
        // Banner pages use the image view itself as the item view.
        if (view instanceof FitWidthImageView) {
            image = (FitWidthImageView) view;
        }
    }
}
