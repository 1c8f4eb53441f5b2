/*
 * Draws a filled circle in a fixed color, centered in the shape's bounds; OfflineListAdapter uses
 * it as the background of its count badge.
 */
package com.dralera.android.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

class CircleShape extends Shape {
    final OfflineListAdapter adapter;

    CircleShape(OfflineListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF00BFFF"));

        int r1 = (int) (getWidth() / 2.0f);
        int r2 = (int) (getHeight() / 2.0f);

        // The radius is the larger half-dimension, truncated to int. A 40x30 shape gives r1 20 and
        // r2 15, so r is 20, centered at (20, 15).
        int r = Math.max(r1, r2);
        float x = getWidth() / 2.0f;
        float y = getHeight() / 2.0f;
        canvas.drawCircle(x, y, r, paint);
    }
}
