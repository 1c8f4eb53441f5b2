/*
 * Checks and submits a question; trimmed text is required. With the crop area visible, the drawing
 * view is saved and uploaded. Otherwise, or if saving returns no path, the text is posted without
 * an image.
 */
package com.dralera.android.activity;

import android.text.TextUtils;

import com.dralera.android.social.ScreenshotSaver;

class AskProblemSubmitRunnable implements Runnable {
  final AskProblemActivity activity;

  AskProblemSubmitRunnable(AskProblemActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Trimming makes whitespace-only input count as empty.
    String content = activity.contentEdit.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      activity.showErrorToast("输入文字才可以进行提问");
    } else {
      if (activity.cutVisible) {
        String screenshot = ScreenshotSaver.saveScreenshot(activity.drawview, false);
        if (TextUtils.isEmpty(screenshot)) {
          activity.postProblem(content, null, null);
        } else {
          activity.uploadImage(screenshot);
        }
      } else {
        activity.postProblem(content, null, null);
      }
    }
  }
}
