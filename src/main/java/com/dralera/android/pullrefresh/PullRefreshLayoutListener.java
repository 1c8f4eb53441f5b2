/*
 * Builds the path for the refresh animation the first time PullToRefreshView is laid out, once the
 * child positions are known. The path starts at the plane icon's centre, curves up through the
 * label's centre, and then curves to the top edge at the x-position that mirrors the icon. It also
 * creates the PathMeasure, buffers, matrix and step that dispatchDraw uses. The null check means
 * later layouts keep the first path, even if the view changes size.
 */
package com.dralera.android.pullrefresh;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.ViewTreeObserver;

class PullRefreshLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshView pullView;

    PullRefreshLayoutListener(PullToRefreshView pullView) {
        this.pullView = pullView;
    }

    @Override
    public void onGlobalLayout() {
        // onGlobalLayout fires on every layout pass and this listener is never removed, so the
        // check limits the building to once.
        if(pullView.pullPath == null) {
            pullView.pullPath = new Path();
            pullView.pullPath.moveTo(pullView.planeIcon.getLeft() + pullView.planeIcon.getWidth() / 2, pullView.planeIcon.getTop() + pullView.planeIcon.getHeight() / 2);
            // First curve: its control point is the label's left edge at y 0, and it ends at the
            // label's centre.
            pullView.pullPath.quadTo(pullView.label.getLeft(), 0, pullView.label.getLeft() + pullView.label.getWidth() / 2, pullView.label.getTop() + pullView.label.getHeight() / 2);
            // Second curve: its control point is the label's right edge at the bottom of the view,
            // and it ends at y 0.
            pullView.pullPath.quadTo(pullView.label.getRight(), pullView.getHeight(), pullView.getWidth() - pullView.planeIcon.getLeft(), 0);
            pullView.pathMeasure = new PathMeasure(pullView.pullPath, false);
            pullView.pathLength = pullView.pathMeasure.getLength();
            // Pixels advanced per drawn frame by both animations in PullToRefreshView.
            pullView.step = 4;
            pullView.pathProgress = 0;
            pullView.position = new float[2];
            pullView.tangent = new float[2];
            pullView.matrix = new Matrix();
        }
    }
}
