/*
 * A Shape that fills a circle of the given radius, centered in the shape's bounds, with a color
 * parsed from a fixed hex string.
 */
package com.dralera.android.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

class RedCircleShape extends Shape {
    final PersonCenterFragment fragment;
    final float radius;

    RedCircleShape(PersonCenterFragment owner, float r) {
        fragment = owner;
        radius = r;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The color and fill style are set on the caller's paint, replacing whatever it held
        // before.
        paint.setColor(Color.parseColor("#FF7373"));
        paint.setStyle(Paint.Style.FILL);
        // The radius does not depend on the shape's size, so the circle spills past the bounds
        // when radius exceeds half the smaller side.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
    }
}
