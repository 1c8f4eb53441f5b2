/*
 * Child layout params for the scroll view: the standard width and height plus the child's adapter
 * position, a pinned flag and its ViewHolder, built by the three usual ViewGroup.LayoutParams
 * constructors.
 */
package com.dralera.widget.circlescrollerv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CircleLayoutParams extends ViewGroup.LayoutParams {

    int position;
    boolean pinned;
    ViewHolder viewHolder;

    public CircleLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public CircleLayoutParams(int width, int height) {
        super(width, height);
    }

    public CircleLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
