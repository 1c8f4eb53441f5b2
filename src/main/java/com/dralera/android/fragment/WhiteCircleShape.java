/*
 * A Shape that fills a semi-transparent circle whose diameter equals the shape's width.
 */
package com.dralera.android.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

class WhiteCircleShape extends Shape {
    final PersonCenterFragment fragment;

    WhiteCircleShape(PersonCenterFragment owner) {
        fragment = owner;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#66FFFFFF"));// 白色半透明
        paint.setStyle(Paint.Style.FILL);
        // Both center coordinates use the width, so in a shape taller than it is wide the circle
        // sits at the top. Example: width 100 gives center (50, 50) and radius 50.
        canvas.drawCircle(getWidth() / 2.0F, getWidth() / 2.0F,
                getWidth() / 2.0F, paint);
    }
}
