/*
 * Per-row cache of a row's name text and check icon views, kept in the row's tag by
 * ProvinceAdapter.
 */
package com.dralera.android.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ProvinceViewHolder {
  TextView nameView;
  ImageView checkIcon;
  final ProfileSchoolActivity activity;

  ProvinceViewHolder(ProfileSchoolActivity activity) {
    this.activity = activity;
  }
}
