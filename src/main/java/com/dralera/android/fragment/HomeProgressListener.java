/*
 * Updates the home stats as a progress bar moves, scaling each figure by ratio so that it climbs
 * toward its final value.
 */
package com.dralera.android.fragment;

import com.dralera.android.view.OnProgressBarMovingListener;

class HomeProgressListener implements OnProgressBarMovingListener {

  final HomeFragment fragment;

  HomeProgressListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(float progress, float ratio) {
    // At ratio 1 the stored percentageRank is shown exactly. Before that, progress is shown as a
    // percent with two decimals; for example, 0.12345 gives 1235 / 100 = 12.35%.
    fragment.percentageText.setText(
        ratio == 1 ? fragment.percentageRank + "%"
            : ((float) Math.round(progress * 10000) / 100) + "%");

    fragment.accuracyText.setText(
        ((float) Math.round(fragment.totalRatio * ratio * 100) / 100) + "%");
    fragment.totalAnswerText.setText((String.valueOf(Math.round(fragment.totalNum * ratio))));
    fragment.currentAnswerText.setText(
        String.valueOf(Math.round(fragment.dailyNum * ratio)));

  }
}
